package telvilia;

public class SimClass {
	SimInterface inter;
	LabThread thread = null;
	public int iReps;
	volatile boolean bKeepThreadRunning;		// set by stopSim, read by the running LabThread

	public SimClass(SimInterface inter) {
		this.inter = inter;
	}

	public void startSim(boolean bPause) {
		if (thread == null) {
			bKeepThreadRunning = true;
			iReps = 0;
			inter.initializeSim();
			thread = new LabThread(this, 10000);
		}
		// Pausing steps one rep on the calling thread and never starts LabThread. Counting it in
		// iReps keeps later reports aligned.
		if (bPause) {
			iReps++;
			inter.runRep();
			inter.report();
		} else if (thread.getState() == Thread.State.NEW) {		// not already running
			thread.start();
		}
	}

	public void stopSim() {
		if (! bKeepThreadRunning) {
			return;
		}
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Signal LabThread of shutdown.
		bKeepThreadRunning = false;

		// Wait for LabThread to actually stop before reporting.
		try {
			// Join before the final report so it cannot overlap a runRep on LabThread. A thread
			// that was never started returns at once.
			thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Report and reset the simulation.
		inter.report();
		iReps = 0;
		// Clearing thread makes the next startSim reinitialize and build a fresh LabThread.
		thread = null;
	}

	public void intializeSim() {
		inter.initializeSim();
	}

	public void runRep() {
		inter.runRep();
	}

	public void report() {
		inter.report();
	}

	public int getiReps() {
		return iReps;
	}

	public void setiReps(int iReps) {
		this.iReps = iReps;
	}

	public boolean isbKeepThreadRunning() {
		return bKeepThreadRunning;
	}

	public void setbKeepThreadRunning(boolean bKeepThreadRunning) {
		this.bKeepThreadRunning = bKeepThreadRunning;
	}
}
