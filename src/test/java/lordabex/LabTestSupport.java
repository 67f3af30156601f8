/*
 * Test helper that runs a lab under a substitute user name, so that the lab's files land in a
 * documents tree that can be thrown away. useTestUser must come before restoreUser, which puts the
 * saved name back. Each of the two clears the test user's tree, so a run starts and ends with no
 * leftover files. startLab builds the lab on the event thread, while waitForNewLab polls the open
 * frames for one that a main method opened.
 */
package lordabex;

import static telvilia.swing.SwingTestSupport.onEdt;

import java.awt.Frame;
import java.io.File;

import telvilia.FileUtility;

/** Starts labs as main does, under a test user whose documents folder is removed afterwards. */
class LabTestSupport {
	static final String strTestUser = "lordabex-test-user";
	static String strUserSaved;

	static void useTestUser() {
		// restoreUser puts this saved value back, so it must be called only after useTestUser.
		strUserSaved = System.getProperty("user.name");
		System.setProperty("user.name", strTestUser);
		// The tree is cleared at the start too, so files from an earlier run that did not finish
		// never reach the lab.
		deleteTestUserFolder();
	}

	static void restoreUser() {
		deleteTestUserFolder();
		System.setProperty("user.name", strUserSaved);
	}

	static void deleteTestUserFolder() {
		File fDocuments = new File(FileUtility.getDocumentsPath());
		if (fDocuments.exists()) {
			// Deletes the parent of the documents folder, not only the folder itself, and does so
			// only when the documents folder exists.
			FileUtility.deleteDirectoryTree(fDocuments.getParent());
		}
	}

	static String specsFilePath() {
		return FileUtility.constructDocFilePath("LordaBex", "DemOffCurvesCES.txt");
	}

	static DemOffCurvesCES startLab() throws Exception {
		return onEdt(() -> new DemAndOffCurvesControlleCES("Demand and Offer Curves", "LordaBex", "DemOffCurvesCES.txt", "strModule0").v);
	}

	/** Waits for a lab window that a main started. */
	static DemOffCurvesCES waitForNewLab() throws Exception {
		// Polls up to 200 times, 50 ms apart, which is about ten seconds, before failing.
		for (int i = 0; i < 200; i++) {
			DemOffCurvesCES view = onEdt(() -> {
				for (Frame frame : Frame.getFrames()) {
					// Disposed frames from earlier tests are skipped, and a frame counts only once
					// its bProbSpecsRead flag is set.
					if (frame instanceof DemOffCurvesCES && frame.isDisplayable() && ((DemOffCurvesCES) frame).bProbSpecsRead) {
						return (DemOffCurvesCES) frame;
					}
				}
				return null;
			});
			if (view != null) {
				return view;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no lab window opened");
	}
}
