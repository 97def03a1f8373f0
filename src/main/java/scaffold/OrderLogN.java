/*
 * Fits time against log10(n), finite only for positive n.
 */
package scaffold;

/**
 * Order log(n): c0 + c1*log10(n)
 */
public class OrderLogN extends Order {

	public OrderLogN() {
		super("log(n)");
	}

	@Override
	public double linearizeX(double n) {
		return Math.log10(n);
	}
}
