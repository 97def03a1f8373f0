package scaffold;

/**
 * A complexity order modelled as c0 + c1*fx(n), where fx is the order's function of n
 * (log(n), sqrt(n), n, n*log(n), n^p, b^n). Being linear in c0 and c1, each order can be
 * fitted as a straight line against the linearized x values fx(n).
 */
public abstract class Order {
	public double c0;  // constant term
	public double c1;  // coefficient of fx(n)
	private final String fx;  // name of fx, shown by toString

	protected Order(String fx) {
		this.fx = fx;
	}

	/**
	 * @param n data size
	 * @return fx(n), the x value against which this order is linear
	 */
	public abstract double linearizeX(double n);

	/**
	 * @param n data size
	 * @return predicted time c0 + c1*fx(n)
	 */
	public double eval(double n) {
		return c0 + c1*linearizeX(n);
	}

	@Override
	public String toString() {
		return String.format("%f + %f*%s", c0, c1, fx);
	}
}
