/*
 * Fits time against sqrt(n); negative n gives NaN x.
 */
package scaffold;

/**
 * Order sqrt(n): c0 + c1*sqrt(n)
 */
public class OrderSqrtN extends Order {

	public OrderSqrtN() {
		super("sqrt(n)");
	}

	@Override
	public double linearizeX(double n) {
		return Math.sqrt(n);
	}
}
