/*
 * Tests the repetition runner and the bracketing root finder. CountingSim counts the calls the
 * runner makes to it, and each report records how many reps the runner itself holds at that
 * moment. The test compares those snapshots with the call counts after a stepped start, a threaded
 * run and two stops.
 */
package telvilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SimAndRootTest {

	/** Counts the runner's calls; each report records the reps the runner holds. */
	static class CountingSim implements SimInterface {
		SimClass sim;
		int iInitializations;
		int iReps;
		List<Integer> iReportedReps = new ArrayList<Integer>();

		public void initializeSim() {
			iInitializations++;
		}

		public void runRep() {
			iReps++;
		}

		/**
		 * Synchronized with reports because the runner's thread adds entries here while the test
		 * thread polls the size.
		 */
		public synchronized void report() {
			iReportedReps.add(sim.getiReps());
		}

		synchronized int reports() {
			return iReportedReps.size();
		}
	}

	@Test
	public void simRunsRepsStepwiseThenInAThreadUntilStopped() throws Exception {
		CountingSim counting = new CountingSim();
		SimClass sim = new SimClass(counting);
		// Set after construction because the runner and the counting object each need a reference
		// to the other.
		counting.sim = sim;

		sim.startSim(true);		// one paused step
		assertEquals(1, counting.iInitializations);
		assertEquals(1, counting.iReps);
		assertEquals(1, sim.getiReps());

		sim.startSim(false);
		sim.startSim(false);		// already running: not started again
		// Polls until at least three reports have come in from the running thread.
		while (counting.reports() < 3) {
			Thread.sleep(5);
		}
		sim.stopSim();
		assertFalse(sim.isbKeepThreadRunning());
		// Stopping resets the runner's rep count to zero.
		assertEquals(0, sim.getiReps());
		// The later starts did not initialize again after the paused step.
		assertEquals(1, counting.iInitializations);
		List<Integer> iReported = counting.iReportedReps;
		for (int i = 1; i < iReported.size() - 1; i++) {		// the thread reports every 10000 reps
			assertEquals(10000 * i, (int) iReported.get(i));
		}
		// The last snapshot, taken by stopSim, equals every rep counted.
		assertEquals(counting.iReps, (int) iReported.get(iReported.size() - 1));	// stopSim's last report

		sim.stopSim();		// stopping again does nothing
		assertEquals(iReported.size(), counting.reports());
	}

	@Test
	public void rootIsFoundWithinToleranceFromEitherBracket() {
		// x*x - 2 changes sign between 0 and 2, at the square root of 2.
		SolveForRoot solve = new SolveForRoot(dX -> dX * dX - 2);
		assertEquals(Math.sqrt(2), solve.calculateRoot(0, 2, 1e-9), 1e-9);
		// A decreasing function over the same bracket gives the same root.
		assertEquals(Math.sqrt(2), new SolveForRoot(dX -> 2 - dX * dX).calculateRoot(0, 2, 1e-9), 1e-9);
		// The first midpoint, 1, is exactly the root, so no error is allowed.
		assertEquals(1.0, new SolveForRoot(dX -> dX - 1).calculateRoot(0, 2, 1e-9), 0);	// the midpoint is the root
		// f(2) = 2 and f(3) = 7 have the same sign, so there is no bracket and the result is NaN.
		assertTrue(Double.isNaN(solve.calculateRoot(2, 3, 1e-9)));		// no change of sign
	}
}
