/*
 * Runs simulation reps in batches on its own thread, saving the rep count and reporting after each
 * batch.
 */
package telvilia;

class LabThread extends Thread {
	SimClass sim;
	boolean bSync;
	int iRepsPerReport = 1;

	LabThread(SimClass sim, SimInterface inter) {
		this.sim = sim;		
	}

	LabThread(SimClass sim, int iRepsPerReport) {
		this.sim = sim;
		this.iRepsPerReport = iRepsPerReport;
	}

	public void run() {
		int iReps = sim.getiReps();
		// The first batch tops up to the next multiple, so iReps 3 with batch size 10 runs 7 reps.
		int iNumberOfReps = iRepsPerReport - iReps % iRepsPerReport;

		while (sim.isbKeepThreadRunning()) {
			for (int i = 0; i < iNumberOfReps; i++) {
				sim.runRep();
			}
			iReps = iReps + iNumberOfReps;
			sim.setiReps(iReps);
			sim.report();
			iNumberOfReps = iRepsPerReport;
		}
	}
}
