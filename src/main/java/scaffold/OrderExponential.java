package scaffold;

/**
 * Order b^n: c0 + c1*b^n
 */
public class OrderExponential extends Order {
	private final double b;  // base raised to the power n

	public OrderExponential(double b) {
		super(b + "^n");
		this.b = b;
	}

	@Override
	public double linearizeX(double n) {
		return Math.pow(b, n);
	}
}
