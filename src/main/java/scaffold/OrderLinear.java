/*
 * Models time as c0 + c1*n, with n used unchanged as the fitted x.
 */
package scaffold;

/**
 * Order n: c0 + c1*n
 */
public class OrderLinear extends Order {

	public OrderLinear() {
		super("n");
	}

	public OrderLinear(double c0, double c1) {
		this();
		this.c0 = c0;
		this.c1 = c1;
	}

	@Override
	public double linearizeX(double n) {
		return n;
	}
}
