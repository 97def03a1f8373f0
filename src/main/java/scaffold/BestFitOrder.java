package scaffold;

import java.awt.geom.Point2D;
import java.util.ArrayList;

/**
 * Determine which order (LogN, SqrtN, N, NlogN, N^2, etc.) best fits specified data, using
 * LinearRegressionNormalEqn.solve to optimize the c0 and c1 coefficients of each order (if
 * necessary) and determine which best fits the data.
 *
 * Input
 *      datapoints: x,y pairs for complexity order determination, e.g. x=|data| and y=timer
 *
 * Output
 *      Order as c0 + c1*fx(n) if a good fit
 *      null if data doesn't fit any of the orders well
 *
 * You do not have to modify this class, however I recommend you spend some time trying to understand
 * how it works.
 */
public class BestFitOrder {
    
    /** 
     * Determine the best fit "order" for specified data from class of possible orders
     * @param dataPoints (x, y) pairs, used as x=data size and y=measured time
     * @return best fit Order or null if no good fit
     */
    public static Order bestFitToData(ArrayList<Point2D> dataPoints) {
        // create list of orders to test, optimize coefficients, and compare results to pick best
        ArrayList<Order> ordersList = new ArrayList<Order>();
        // Every candidate is fitted to the same points. If two candidates score the same, the one
        // added first wins, because the comparison below is strict.
        ordersList.add(new OrderLogN());        
        ordersList.add(new OrderSqrtN());
        ordersList.add(new OrderLinear());
        ordersList.add(new OrderNlogN());
		ordersList.add(new OrderPolynomial(1.5));
		ordersList.add(new OrderPolynomial(2.0));
		ordersList.add(new OrderPolynomial(2.5));
		ordersList.add(new OrderPolynomial(3.0));
		ordersList.add(new OrderPolynomial(3.5));
		ordersList.add(new OrderPolynomial(4.0));
		ordersList.add(new OrderExponential(2.0));

		// determine which order best fits the data (use coefficients that optimize fit)
		Order bestOrder = null;
		// Starting at MAX_VALUE lets the first finite score replace it. A NaN score never compares
		// below anything, so if every fit returns NaN, bestOrder stays null and null is returned.
		double bestR = Double.MAX_VALUE;
		for (Order order : ordersList) {
			// determine the coefficients that fit the data using LinearRegressionNormalEqn
			// note each order based on log(n), sqrt(n), n, nlgn, etc. is linear 
			// in terms of how time varies with function of n.
			
			double r = LinearRegressionNormalEqn.solve(dataPoints, order);
			if (r < bestR) {
				bestOrder = order;
				bestR = r;
			}
		}
		// Lower scores mean closer fits. The best candidate is returned only if its score is under
		// 0.05; otherwise the caller gets null even though some order scored lowest.
		if (bestR < 0.05) { // require in range, i.e., close to 0
			return bestOrder;
		} else {            // or say don't know the order
			return null;
		}
    }
    
    /**
	 * Class to hold and process test cases
	 */
	private static class TestCase {
	    String 		name;  // identification of test case, shown on output
	    /**
	     * Flat array read in pairs: each even index holds n and the next index holds its time. The
	     * same n may appear several times.
	     */
	    double[] 	data;  // list of n, measuredTime data. Note actual data has more than 2 values per n
	
	    public TestCase(String name, double[] data) {
	        this.name = name;
	        this.data = data;
	    }
	}
	    
	/**
	 * Test cases for bestFitToData(ArrayList<Point2D> dataPoints). 
	 */
	public static void main(String[] args) {
		// (1) initialize test cases
		TestCase[] testCases = new TestCase[] 
			{
				new TestCase("test 1 data from text formatting starting code looks linear", new double[]
					{
						// experimentally collected data
						 22,  27428,    
						 93,  54126,    
						272, 145553,
						272, 127267,
						272,  85942,
						272,  92159
					}),
				new TestCase("test 2 artificial exactly linear data y = 200+70x", new double[]
					{
						// artificial data with perfect fit to linear
						3,    410,    
						10,   900,
						20,  1600,
						30,  2300,
					}),
				new TestCase("test 3 artificial n^2 data y = 2000 + 300x^2", new double[]
					{
						// artificial data with perfect fit to n^2
						10,     32000,
						20,    122000,
						50,    752000,
						100,  3002000,    
						200, 12002000,    
					}),
				new TestCase("test 4 - artificial data 2000+300*n*ln(n) +/- 10% errors", new double[]
					{
						// artificial data fit to nlogn with errors
						// Note this data is natural log, whereas n*log(n) usually base = 10
						10 , 	 9799,    
						20 ,	17976,    
						50 ,	66748,    
						100,   126140,    
						200,   351889,    
					}),
				new TestCase("test 5 - real data skyline solution expect nlogn", new double[]
					{
						// experimentally collected data
						4,    2851,
						4,    2566,
						4,    2566,
						4,    2566,
						16,   4562,
						8,    3136,
						20,   5132,
						200, 40770,
						2000, 438200,
						20000, 5649561,
						20, 5987,
						200, 37919,
						2000, 452456,
					}),
				new TestCase("test 6 - real data skyline student start code expect O(n)", new double[]
					{
						// experimentally collected data
						4,    3136,
						4,    3136,
						4,    2851,
						4,    3136,
						16,   3136,
						8,    3136,
						20,   3421,
						200, 7413,
						2000, 44191,
						20000, 453595,
						20, 3422,
						200, 7127,
						2000, 41340,
					}),	
				new TestCase("test 7 - real data skyline (2nd run) student start code expect O(n)", new double[]
					{
						// experimentally collected data
						4,    2566,
						4,    2566,
						4,    2566,
						4,    2851,
						16,   2851,
						8,    2566,
						20,   3136,
						200, 6558,
						2000, 45616,
						20000, 480397,
						20, 2851,
						200, 6842,
						2000, 39344
					}),
			};
		
		// (2) process test cases:
        //     bestFitToData finds the order, we just need to extract the data
		for (TestCase test : testCases) {
            // (a) extract the data and format into a ArrayList<Point2D> (x,y pairs)
			double[] values = test.data;
			if (values.length%2 != 0) System.out.printf(test.name + " Bad data, odd # values");
			ArrayList<Point2D> points = new ArrayList<Point2D>(); 
			// k advances by two, so values[k] is x and values[k+1] is y of one point.
			for (int k=0; k<values.length; k+=2) {
				Point2D point = new Point2D.Double(values[k], values[k+1]);
				points.add(point);
			}
			// (b) try to fit the orders to data
			System.out.println("\n" + test.name);
			System.out.println(bestFitToData(points));
		}
	}
}
