/*
 * Tests GradientDescent: main must reach exact coefficients, solve must match the closed-form
 * LinearRegressionNormalEqn answer, and each analytic gradient must match a central finite
 * difference of its objective. Helpers points and runMain also serve BestFitOrderTest.
 */
package scaffold;

import static org.junit.Assert.*;

import java.awt.geom.Point2D;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import org.junit.Test;

public class GradientDescentTest {

	/**
	 * Takes alternating x,y values, so the length must be even; points(3, 410) gives one point.
	 */
	static ArrayList<Point2D> points(double... xy) {
		ArrayList<Point2D> points = new ArrayList<Point2D>();
		for (int k=0; k<xy.length; k+=2) points.add(new Point2D.Double(xy[k], xy[k+1]));
		return points;
	}

	static String runMain(Runnable main) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			main.run();
		} finally {
			// Restored in finally so later tests print normally even if main throws.
			System.setOut(out);
		}
		return buffer.toString();
	}

	@Test
	public void mainFitsItsLinearData() {
		String out = runMain(() -> GradientDescent.main(new String[0]));
		assertTrue(out.contains("final values c0=3000.000000 c1=2000.000000"));
	}

	@Test
	public void gradientDescentReachesTheNormalEquationsSolution() {
		ArrayList<Point2D> data = points(1, 5100, 2, 6900, 5, 13300, 10, 22500, 20, 43800);
		Order closed = new OrderPolynomial(1.5);
		double closedR = LinearRegressionNormalEqn.solve(data, closed);
		// A separate order, since LinearRegressionNormalEqn.solve overwrites c0 and c1.
		Order iterated = new OrderPolynomial(1.5);
		double iteratedR = solveQuietly(data, iterated);
		assertEquals(closed.c0, iterated.c0, 1e-3);
		assertEquals(closed.c1, iterated.c1, 1e-3);
		assertEquals(closedR, iteratedR, 1e-12);
		// closedR > 0 means the data has a nonzero residual, so the agreement is not trivial.
		assertTrue(closedR > 0);
	}

	private static double solveQuietly(ArrayList<Point2D> data, Order order) {
		// A one-element array carries solve's result out of the lambda; runMain swallows its
		// printing.
		double[] r = new double[1];
		runMain(() -> r[0] = GradientDescent.solve(data, order));
		return r[0];
	}

	@Test
	public void gradientsMatchTheirObjectives() {
		ArrayList<Point2D> data = points(1, 5100, 2, 6900, 5, 13300, 10, 22500);
		OrderLinear order = new OrderLinear(2500, 1800);
		// Step for central differences (f(c+h) - f(c-h))/(2h) at c0 = 2500, c1 = 1800.
		double h = 1e-3;
		OrderLinear c0Up = new OrderLinear(2500 + h, 1800), c0Down = new OrderLinear(2500 - h, 1800);
		OrderLinear c1Up = new OrderLinear(2500, 1800 + h), c1Down = new OrderLinear(2500, 1800 - h);
		double pls0 = (GradientDescent.PLSobjectiveFunc(c0Up, data) - GradientDescent.PLSobjectiveFunc(c0Down, data))/(2*h);
		double pls1 = (GradientDescent.PLSobjectiveFunc(c1Up, data) - GradientDescent.PLSobjectiveFunc(c1Down, data))/(2*h);
		double uls0 = (GradientDescent.ULSobjectiveFunc(c0Up, data) - GradientDescent.ULSobjectiveFunc(c0Down, data))/(2*h);
		double uls1 = (GradientDescent.ULSobjectiveFunc(c1Up, data) - GradientDescent.ULSobjectiveFunc(c1Down, data))/(2*h);
		// Tolerance is one millionth of the numerical slope, so it scales with its size.
		assertEquals(pls0, GradientDescent.PLSgradientC0(order, data), 1e-6*Math.abs(pls0));
		assertEquals(pls1, GradientDescent.PLSgradientC1(order, data), 1e-6*Math.abs(pls1));
		assertEquals(uls0, GradientDescent.ULSgradientC0(order, data), 1e-6*Math.abs(uls0));
		assertEquals(uls1, GradientDescent.ULSgradientC1(order, data), 1e-6*Math.abs(uls1));
	}
}
