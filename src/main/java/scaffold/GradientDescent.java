package scaffold;

import java.awt.geom.Point2D;
import java.util.ArrayList;

/**
 * Run an iterative gradient descent to find the orderLinear (order.C0 + order.C1*x)
 * coefficients that best fit specified data ArrayList<Point2D> xs, ys.
 * 
 * I iterate until the step size becomes negligible or the step limit is reached.
 * 
 * The step size (alpha) adapts as the search proceeds:
 * - after a step that improves the objective, the step size is doubled
 * - after a step that does not improve the objective, the step is undone and
 *   the step size is halved
 */
public class GradientDescent {
	
	
	/**
	 * Find (and return) c0 and c1 such that OrderLinear.eval(x) = c0 + c1*x minimizes
	 * PLSobjectiveFunc() for specified xs, ys
	 * Note the x's can be provided by a Linear order (i.e., if train for N^2, the linear
	 * model is predicting time,  trained against y = N^2 data so call this with order(n*n) 
	 * for each n.
	 * @param rawData (n, time) pairs
	 * @param order initial best guess of c0 and c1 best data linear fit (can overwrite)
	 * @return PLSobjectiveFunc(...) for final c0, c1
	 */
	public static double solve(ArrayList<Point2D> rawData, OrderLinear order) {
		
		boolean featureScaling = true; // I recommend this, saves a lot of difficulty searching for  
		double xMean = 0.0;            // alpha/feature scaling produces significant improvement in
		double xStdDev = 0.0;          // speed of convergence
		
		ArrayList<Point2D> data;
		if (featureScaling) {
			double xSum = 0;
			double xSqrdSum = 0;
			// The m-1 divisor below needs at least two points, and the x values must not all be
			// equal. Otherwise xStdDev is 0 or NaN and every scaled x becomes NaN or infinite.
			int m = rawData.size();
			for (Point2D p : rawData) { // sums for mean and std deviation
				double x = p.getX();
				xSum += x;
				xSqrdSum += x*x;
			}
			xMean = xSum/m;
			// Sample standard deviation from running sums: sqrt((Σx² - (Σx)²/m)/(m-1)). For x =
			// 1,2,5,10: Σx=18, Σx²=130, mean 4.5, (130-81)/3 = 16.33, stddev ≈ 4.04.
			xStdDev = Math.sqrt((xSqrdSum-(xSum*xSum)/m)/(m-1));
			// create scaled and normalized data
			ArrayList<Point2D> scaledData = new ArrayList<Point2D>();
			for (Point2D p : rawData) { // scale and normalize x
				double x = p.getX();
				double y = p.getY();
				// Only x is standardized. y is kept as is because the objective divides by y, so
				// every y must be non-zero.
				scaledData.add(new Point2D.Double((x-xMean)/xStdDev, y));
			}
			System.out.println("scaled & normalized data:");
			for (Point2D p : scaledData) { // report scaled data
				double x = p.getX();
				double y = p.getY();
				System.out.printf("x=%f, y=%f\n", x, y);
			}
			
			// adjust C0, C1 for scaled and normalized data
			double origC0 = order.c0;
			double origC1 = order.c1;
			// With x = xMean + xStdDev*x', c0 + c1*x becomes (c0 + c1*xMean) + (c1*xStdDev)*x'.
			// This keeps the starting line's predictions unchanged in the scaled space.
			double scaledC1 = xStdDev*origC1;
			double scaledC0 = origC0 + scaledC1*xMean/xStdDev;
			order.c0 = scaledC0;
			order.c1 = scaledC1;
			data = scaledData;
		} else { // no change to data
			data = rawData;
		}


		// iteratively step until no further improvement w/rt objective function
		double origVal = PLSobjectiveFunc(order, data);
		System.out.printf("start             c0=%f c1=%f objFunc = %.3g\n", order.c0, order.c1, origVal);
		// alpha doubles after each improving step and halves after each failed one. The search
		// ends after 9999 steps or once alpha drops below 1e-10.
		double alpha = 1.0;
		for (int step=1; step<10000; step++) {
			// try a step using alpha times the gradient
			double gradientC0 = PLSgradientC0(order, data);
			double gradientC1 = PLSgradientC1(order, data);
			double origC0 = order.c0;
			double origC1 = order.c1;
			order.c0 = origC0 - alpha*gradientC0;
			order.c1 = origC1 - alpha*gradientC1;
			
			double newVal = PLSobjectiveFunc(order, data);
			// An equal value counts as a failure, so at an exact minimum alpha keeps halving until
			// the loop exits rather than stepping forever.
			if (newVal >= origVal) {
				// decreasing step size until we get an improvement
				// bad step, back off
				System.out.printf("%d. alpha=%g\n", step, alpha);
				alpha /= 2;
				// Both coefficients are restored before the next gradient, so a rejected step
				// leaves no trace.
				order.c0 = origC0;
				order.c1 = origC1;
				// Keeps origVal at the last accepted value when it is reassigned below.
				newVal = origVal;
				if (alpha < 1.e-10) break;
				
			} else {
				System.out.printf("%d. alpha=%g c0=%f c1=%f objFunc = %.3g\n", step, alpha, order.c0, order.c1, newVal);
				alpha *= 2;
			}
			origVal = newVal;
		}
		if (featureScaling) {
			// convert order #'s back from normalize/scaled data
			double scaledC0 = order.c0;
			double scaledC1 = order.c1;
			// Inverse of the mapping before the loop: c1 = c1'/xStdDev and c0 = c0' - c1*xMean.
			// The line's predictions are the same, now in terms of the original x.
			order.c0 = scaledC0 - scaledC1*xMean/xStdDev;
			order.c1 = scaledC1/xStdDev;
			// Recomputed on the unscaled points, so the returned value refers to the caller's x
			// values.
			origVal = PLSobjectiveFunc(order, rawData);
			System.out.printf("final values c0=%f c1=%f objFunc = %.3g\n", order.c0, order.c1, origVal);
		}
		return origVal;
	}
	
	/**
	 * Find (and return) c0 and c1 such that c0 + c1*fx(x) minimizes
	 * PLSobjectiveFunc(). This involves transforming the data from x,y to fx(x),y.
	 * For example if fx(x) = x*x, call to predict y = c0 + c1*x*x
	 * @param data independent and dependent variables as x,y pairs
	 * @param order initial best guess of c0 and c1 best data linear fit (can overwrite)
	 * @return PLSobjectiveFunc(...) for final c0, c1
	 */
	public static double solve(ArrayList<Point2D> data, Order order) {
		// transform data for order X and process as linear
		ArrayList<Point2D> linearizedData = new ArrayList<Point2D>();
		for (Point2D p : data) {
			double x = p.getX();
			double y = p.getY();
			// Each x is replaced by order.linearizeX(x) and y is kept, so the straight-line fit
			// found is in terms of the transformed x.
			linearizedData.add(new Point2D.Double(order.linearizeX(x), y));
		}
		// find values c0, c1 that minimize the sum of the squares of the errors
		OrderLinear orderLinear = new OrderLinear(order.c0, order.c1);
		// orderLinear is declared as OrderLinear, so Java picks the OrderLinear overload here. If
		// it were declared as Order, this call would select this same method again and recurse
		// without end.
		double r = solve(linearizedData, orderLinear);
		order.c0 = orderLinear.c0;
		order.c1 = orderLinear.c1;
		return r;
	}	
	/**
	 * PLS: Percent Least Squares objective function to be minimized
	 * minimize: J(C0,C1) = (1/2m) SUMi=1->m [(order.eval(x) - y)/y]^2
	 * @param order order to evaluate
	 * @param data x,y (x=length)
	 * @return J(C0,C1)
	 */
	public static double PLSobjectiveFunc(Order order, ArrayList<Point2D> data) {
		double sum = 0;
		for (Point2D p : data) {
			double x = p.getX();
			double y = p.getY();
			// Relative error: each residual is divided by its y, so points with large times don't
			// swamp small ones. A y of 0 gives an infinite or NaN result.
			double scaledErr = (order.eval(x)-y) / y;
			sum += scaledErr*scaledErr;  // faster than Math.pow
		}
		int m = data.size();
		return sum/(2*m);
	}
	
	/**
	 * PLSgradient C0: Partial derivative of Percent Least Squares objective function wrt C0
	 * grad C0: d/dC0 J(C0,C1) = (1/m) SUM i=1->m [(order.eval(x) - y)/y]/y
	 * @param order order to evaluate
	 * @param data x,y (x=length)
	 * @return d/dC0 J(C0,C1)
	 */
	public static double PLSgradientC0(Order order, ArrayList<Point2D> data) {
		double sum = 0;
		for (Point2D p : data) {
			double x = p.getX();
			double y = p.getY();
			double scaledErr = (order.eval(x)-y) / y;
			// Derivative of PLSobjectiveFunc with respect to c0 when eval(x) = c0 + c1*x. The 1/2
			// cancels the square's 2, and d(eval)/dc0 = 1 leaves the extra 1/y.
			sum += scaledErr / y;
		}
		int m = data.size();
		return sum/m;
	}
	
	/**
	 * PLSgradient C1: Partial derivative of Percent Least Squares objective function wrt C1
	 * grad C1: d/dC1 J(C0,C1) = (1/m) SUM i=1->m [(order.eval(x) - y)/y]*x/y
	 * @param order order to evaluate
	 * @param data x,y (x=length)
	 * @return d/dC1 J(C0,C1)
	 */
	public static double PLSgradientC1(Order order, ArrayList<Point2D> data) {
		double sum = 0;
		for (Point2D p : data) {
			double x = p.getX();
			double y = p.getY();
			double scaledErr = (order.eval(x)-y) / y;
			// As for c0, but d(eval)/dc1 = x contributes the factor x.
			sum += (scaledErr * x / y);
		}
		int m = data.size();
		return sum/m;
	}
	
	/**
	 * ULS: Unscaled Least Squares objective function to be minimized
	 * J(c0,c1) = (1/2m) SUMi=1->m [order.eval(x) - y]^2
	 * @param order order to evaluate
	 * @param data x,y (x=length)
	 * @return J(c0,c1)
	 */
	public static double ULSobjectiveFunc(Order order, ArrayList<Point2D> data) {
		double sum = 0;
		for (Point2D p : data) {
			double x = p.getX();
			double y = p.getY();
			double err = order.eval(x)-y;
			sum += Math.pow(err, 2);
		}
		int m = data.size();
		return sum/(2*m);
	}
	
	/**
	 * ULSgradientC0: Partial derivative of Unscaled Least Squares objective function wrt C0
	 * d/dc0 J(c0,c1) = (1/m) SUM i=1->m [order.eval(x) - y]
	 * @param order order to evaluate
	 * @param data x,y (x=length)
	 * @return d/dc0 J(c0,c1)
	 */
	public static double ULSgradientC0(Order order, ArrayList<Point2D> data) {
		double sum = 0;
		for (Point2D p : data) {
			double x = p.getX();
			double y = p.getY();
			double err = order.eval(x)-y;
			sum += err;
		}
		int m = data.size();
		return sum/m;
	}
	
	/**
	 * ULSgradientC1: Partial derivative of Unscaled Least Squares objective function wrt C1
	 * d/dc1 J(c0,c1) = (1/m) SUM i=1->m [order.eval(x) - y]*x
	 * @param order order to evaluate
	 * @param data x,y (x=length)
	 * @return d/dc1 J(c0,c1)
	 */
	public static double ULSgradientC1(Order order, ArrayList<Point2D> data) {
		double sum = 0;
		for (Point2D p : data) {
			double x = p.getX();
			double y = p.getY();
			double err = order.eval(x)-y;
			sum += err * x;
		}
		int m = data.size();
		return sum/m;
	}
	
	    

    /**
     * Class to hold and process test cases
     */
    private static class TestCase {
        String      name;  // identification of test case, shown on output
        double[]    data;  // list of n, measuredTime data
    
        public TestCase(String name, double[] data) {
            this.name = name;
            this.data = data;
        }
    }
        
    /**
     * Test cases for solve(ArrayList<Point2D> data, Order order). 
     */
    public static void main(String[] args) {
        // (1) initialize test cases
        TestCase[] testCases = new TestCase[] 
            {
                new TestCase("test 1000 linear y = 2000x + 3000", new double[]
                    {
                        // artificial data with perfect fit to linear
                        1,5000,   // y = 2000x + 3000
                        2,7000, 
                        5,13000,
                        10,23000
                    }),
            };
        
        // (2) process test cases:
        //     solve finds the coefficients and prints results, we just need to extract the data
        for (TestCase test : testCases) {
            // (a) extract the data and format into a ArrayList<Point2D> (x,y pairs)
            double[] values = test.data;
            if (values.length%2 != 0) System.out.printf(test.name + " Bad data, odd # values");
            ArrayList<Point2D> points = new ArrayList<Point2D>(); 
            for (int k=0; k<values.length; k+=2) {
                Point2D point = new Point2D.Double(values[k], values[k+1]);
                points.add(point);
            }
            // (b) solve linear problem to find order.c0, order.c1
            System.out.println("\n" + test.name);
            // The static type is Order, so this call goes through the linearizing overload rather
            // than solve(…, OrderLinear).
            Order order = new OrderLinear();
            solve(points, order);
        }
    }
		    
}
