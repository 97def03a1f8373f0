/*
 * Fits time against n*log10(n); at n = 1 the x value is 0.
 */
package scaffold;

/**
 * Order n*log(n): c0 + c1*n*log10(n)
 */
public class OrderNlogN extends Order {

	public OrderNlogN() {
		super("n*log(n)");
	}

	@Override
	public double linearizeX(double n) {
		return n*Math.log10(n);
	}
}
