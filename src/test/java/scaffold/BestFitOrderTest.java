/*
 * Checks that BestFitOrder.bestFitToData picks the order matching exact data and returns null for
 * zigzag data, and that main prints each fit under its name.
 */
package scaffold;

import static org.junit.Assert.*;
import static scaffold.GradientDescentTest.points;
import static scaffold.GradientDescentTest.runMain;

import org.junit.Test;

public class BestFitOrderTest {

	@Test
	public void exactLinearDataFitsOrderLinear() {
		// Each y is 200 + 70x: x=3 gives 410, x=10 gives 900, x=30 gives 2300.
		Order order = BestFitOrder.bestFitToData(points(3, 410, 10, 900, 20, 1600, 30, 2300));
		assertTrue(order instanceof OrderLinear);
		assertEquals(200, order.c0, 1e-6);
		assertEquals(70, order.c1, 1e-6);
	}

	@Test
	public void exactSquareDataFitsPolynomial() {
		// Each y is 2000 + 300x^2, e.g. x=10 gives 32000; eval(40) checks the curve between
		// points.
		Order order = BestFitOrder.bestFitToData(points(10, 32000, 20, 122000, 50, 752000, 100, 3002000));
		assertTrue(order instanceof OrderPolynomial);
		assertEquals(300, order.c1, 1e-6);
		assertEquals(2000.0 + 300*40*40, order.eval(40), 1e-3);
	}

	@Test
	public void dataThatNoOrderFitsGivesNull() {
		// Times alternate between 1000 and 10 as n grows.
		assertNull(BestFitOrder.bestFitToData(points(1, 1000, 2, 10, 3, 1000, 4, 10, 5, 1000)));
	}

	@Test
	public void mainPrintsEachTestsFitUnderItsName() {
		String out = runMain(() -> BestFitOrder.main(new String[0]));
		assertTrue(out.contains("200+70x\n200.000000 + 70.000000*n\n"));
		assertTrue(out.contains("300x^2\n2000.000000 + 300.000000*n^2.0\n"));
	}
}
