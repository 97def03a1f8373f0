package scaffold;

import java.awt.geom.Point2D;
import java.util.ArrayList;

/**
 * Closed-form counterpart of GradientDescent.solve: find the c0 and c1 of c0 + c1*fx(x) that
 * minimize GradientDescent.PLSobjectiveFunc by solving its normal equations directly.
 */
public class LinearRegressionNormalEqn {

	/**
	 * Setting PLSgradientC0 = PLSgradientC1 = 0 for the points (X, y), X = order.linearizeX(x),
	 * gives least squares weighted by w = 1/y^2:
	 *     c0*SUM w   + c1*SUM wX   = SUM wy
	 *     c0*SUM wX  + c1*SUM wX^2 = SUM wXy
	 * solved here by Cramer's rule.
	 * @param data (n, time) pairs
	 * @param order order to fit, its c0 and c1 are overwritten with the solution
	 * @return PLSobjectiveFunc(...) for final c0, c1
	 */
	public static double solve(ArrayList<Point2D> data, Order order) {
		double sumW = 0, sumWX = 0, sumWXX = 0, sumWY = 0, sumWXY = 0;
		for (Point2D p : data) {
			double x = order.linearizeX(p.getX());
			double y = p.getY();
			double w = 1/(y*y);
			sumW += w;
			sumWX += w*x;
			sumWXX += w*x*x;
			sumWY += w*y;
			sumWXY += w*x*y;
		}
		double det = sumW*sumWXX - sumWX*sumWX;
		order.c0 = (sumWY*sumWXX - sumWX*sumWXY)/det;
		order.c1 = (sumW*sumWXY - sumWX*sumWY)/det;
		return GradientDescent.PLSobjectiveFunc(order, data);
	}
}
