package scaffold;

/**
 * Order n^p: c0 + c1*n^p
 */
public class OrderPolynomial extends Order {
	private final double p;  // power of n

	public OrderPolynomial(double p) {
		super("n^" + p);
		this.p = p;
	}

	@Override
	public double linearizeX(double n) {
		return Math.pow(n, p);
	}
}
