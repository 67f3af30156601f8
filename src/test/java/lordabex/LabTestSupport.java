package lordabex;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.Icon;
import javax.swing.JLabel;

import telvilia.FileUtility;

/** Starts labs as main does, under a test user whose documents folder is removed afterwards. */
class LabTestSupport {
	static final String strTestUser = "lordabex-test-user";
	static String strUserSaved;

	static void useTestUser() {
		strUserSaved = System.getProperty("user.name");
		System.setProperty("user.name", strTestUser);
		deleteTestUserFolder();
	}

	static void restoreUser() {
		deleteTestUserFolder();
		System.setProperty("user.name", strUserSaved);
	}

	static void deleteTestUserFolder() {
		File fDocuments = new File(FileUtility.getDocumentsPath());
		if (fDocuments.exists()) {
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
		for (int i = 0; i < 200; i++) {
			DemOffCurvesCES view = onEdt(() -> {
				for (Frame frame : Frame.getFrames()) {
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

	static <T> T onEdt(Callable<T> callable) throws Exception {
		Object[] result = new Object[1];
		Exception[] exception = new Exception[1];
		EventQueue.invokeAndWait(() -> {
			try {
				result[0] = callable.call();
			} catch (Exception exc) {
				exception[0] = exc;
			}
		});
		if (exception[0] != null) {
			throw exception[0];
		}
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	static void onEdt(Runnable runnable) throws Exception {
		EventQueue.invokeAndWait(runnable);
	}

	/** The number of pixels of the colour in the image that a graph drew into its label. */
	static int countPixels(JLabel label, Color color) throws Exception {
		return onEdt(() -> {
			Icon icon = label.getIcon();
			BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics graphics = image.getGraphics();
			icon.paintIcon(label, graphics, 0, 0);
			graphics.dispose();
			int iCount = 0;
			for (int iX = 0; iX < image.getWidth(); iX++) {
				for (int iY = 0; iY < image.getHeight(); iY++) {
					if (image.getRGB(iX, iY) == color.getRGB()) {
						iCount++;
					}
				}
			}
			return iCount;
		});
	}
}
