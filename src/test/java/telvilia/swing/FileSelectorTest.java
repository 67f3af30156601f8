/*
 * Tests the three file pickers against a temporary folder that holds data.txt and other.csv.
 * JDialogFileSelector is a dialog whose chosen paths are read back with getFilePaths.
 * JFileSelector hands each choice to a callback that appends it to strSelections.
 * JFileChooserCheckApplication is driven from the test thread while getFilePath blocks on another
 * thread. Any confirmation box is armed with pressWhenShown before the click that opens it, and
 * closeFrame disposes every window so that a failed test leaves none open for the next.
 */
package telvilia.swing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static telvilia.swing.SwingTestSupport.onEdt;
import static telvilia.swing.SwingTestSupport.pressWhenShown;

import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileSelectorTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	JFrame frame;
	File fDir;
	File fData;
	/**
	 * Receives one entry per callback, and null when the selector was cancelled.
	 */
	List<String[]> strSelections = new ArrayList<String[]>();

	@Before
	public void makeFiles() throws Exception {
		fDir = folder.getRoot();
		fData = new File(fDir, "data.txt");
		fData.createNewFile();
		new File(fDir, "other.csv").createNewFile();
		frame = SwingTestSupport.showFrame(200, 100);
	}

	@After
	public void closeFrame() throws Exception {
		onEdt(() -> {
			for (java.awt.Window window : java.awt.Window.getWindows()) {
				window.dispose();
			}
		});
	}

	@Test
	public void dialogFileSelectorSavesUnderTheExtensionAndAsksBeforeOverwriting() throws Exception {
		JDialogFileSelector selector = onEdt(() -> new JDialogFileSelector(frame, "Save", "txt"));
		onEdt(() -> {
			// The directory is set before the dialog shows, and the name is typed without its
			// extension.
			selector.setDirectory(fDir.getPath());
			selector.setVisible(true);
			selector.setFileNameExt("report");
			selector.buttonOkSave.doClick();
		});
		// The required extension is added to the typed name.
		assertArrayEquals(new String[] {fDir.getPath() + "/report.txt"}, selector.getFilePaths());
		// A successful save hides the dialog.
		assertFalse(selector.isVisible());

		onEdt(() -> {
			selector.setVisible(true);
			selector.setFileNameExt("data");
		});
		// Armed before the click, since the click opens a modal overwrite question that blocks
		// inside onEdt until it is answered.
		pressWhenShown("No");
		onEdt(() -> selector.buttonOkSave.doClick());		// data.txt exists: kept
		// Answering No keeps the dialog open and leaves the previous result in place.
		assertTrue(selector.isVisible());
		assertArrayEquals(new String[] {fDir.getPath() + "/report.txt"}, selector.getFilePaths());
		pressWhenShown("Yes");
		onEdt(() -> selector.buttonOkSave.doClick());
		// Answering Yes accepts the existing file.
		assertArrayEquals(new String[] {fData.getPath()}, selector.getFilePaths());

		onEdt(() -> selector.setVisible(true));
		// Clicking a file and then closing the window leaves no result, so getFilePaths returns
		// null.
		JTableTest.click(selector.tableDirectory.tableAux, 0, 0);		// data.txt clicked, then the window closed
		onEdt(() -> selector.dispatchEvent(new WindowEvent(selector, WindowEvent.WINDOW_CLOSING)));
		assertNull(selector.getFilePaths());
	}

	@Test
	public void dialogFileSelectorOpensTheClickedFile() throws Exception {
		JDialogFileSelector selector = onEdt(() -> new JDialogFileSelector(frame, "Open", "txt"));
		onEdt(() -> {
			selector.setDirectory(fDir.getPath());
			selector.setVisible(true);
		});
		// Only files with the selector's extension are listed.
		assertEquals(1, selector.tableDirectory.strArray.length);	// other.csv is not listed
		// In open mode, a single click on a file chooses it and hides the dialog.
		JTableTest.click(selector.tableDirectory.tableAux, 0, 0);
		assertArrayEquals(new String[] {fData.getPath()}, selector.getFilePaths());
		assertFalse(selector.isVisible());
	}

	@Test
	public void dialogFileSelectorGivesTheDirectoryGoneInto() throws Exception {
		new File(fDir, "sub").mkdir();
		// Made without an extension. The click below enters sub, and that directory is then the
		// result.
		JDialogFileSelector selector = onEdt(() -> new JDialogFileSelector(frame, "Directory"));
		onEdt(() -> {
			selector.setDirectory(fDir.getPath());
			selector.setVisible(true);
		});
		JTableTest.click(selector.tableDirectory.tableAux, 0, 0);		// into sub
		onEdt(() -> selector.buttonOkSave.doClick());
		// The chosen directory comes back with a trailing separator.
		assertArrayEquals(new String[] {fDir.getPath() + "/sub/"}, selector.getFilePaths());
	}

	@Test
	public void fileSelectorPassesClickedFilesOrTheNameEntered() throws Exception {
		JFileSelector opener = onEdt(() -> new JFileSelector(strPaths -> strSelections.add(strPaths), frame, "Open", "txt"));
		onEdt(() -> opener.setDirectory(fDir.getPath()));
		JTableTest.click(opener.tableDirectory.tableAux, 0, 0);
		// The click passes the file to the callback at once.
		assertArrayEquals(new String[] {fData.getPath()}, strSelections.get(0));
		onEdt(() -> SwingTestSupport.findButton(opener, "Cancel").doClick());
		// Cancel passes null to the callback.
		assertNull(strSelections.get(1));

		JFileSelector saver = onEdt(() -> new JFileSelector(strPaths -> strSelections.add(strPaths), frame, "Save", "txt"));
		onEdt(() -> {
			saver.setDirectory(fDir.getPath());
			// A name that already carries the extension does not get a second one.
			saver.setFileNameExt("new.txt");
			saver.buttonConfirm.doClick();
		});
		assertArrayEquals(new String[] {fDir.getPath() + "/new.txt"}, strSelections.get(2));
	}

	@Test
	public void fileChooserAddsTheOnlyExtensionAndRejectsOthers() throws Exception {
		JFileChooserCheckApplication chooser = onEdt(() -> new JFileChooserCheckApplication("txt"));
		// Matching ignores case, and directories pass the filter.
		assertTrue(chooser.getFileFilter().accept(new File(fDir, "x.TXT")));
		assertFalse(chooser.getFileFilter().accept(new File(fDir, "x.csv")));
		assertTrue(chooser.getFileFilter().accept(fDir));
		// The filter's description is built from the extension.
		assertEquals("*.txt", chooser.getFileFilter().getDescription());

		chooser.setCurrentDirectory(fDir.getPath());
		// getFilePath blocks until the dialog closes, so it runs on another thread while this one
		// answers the dialog.
		CompletableFuture<String> strPath = CompletableFuture.supplyAsync(() -> chooser.getFilePath(true));
		approveWhenShown(chooser, new File(fDir, "data"));
		// A name without an extension gets .txt added and resolves to the existing data.txt.
		assertEquals(fData.getPath(), strPath.get());
		// The file title is the chosen name without its directory or extension.
		assertEquals("data", chooser.getFileTitle());

		strPath = CompletableFuture.supplyAsync(() -> chooser.getFilePath(true));
		approveWhenShown(chooser, new File(fDir, "other.csv"));		// illegal extension: asked again
		// get waits until the warning has been pressed away before the chooser reopens.
		pressWhenShown("OK").get();
		approveWhenShown(chooser, new File(fDir, "missing"));		// does not exist: asked again
		pressWhenShown("OK").get();
		// The chooser must be showing again before it can be cancelled.
		waitUntilShown(chooser);
		onEdt(() -> chooser.cancelSelection());
		// Cancelling makes getFilePath return null.
		assertNull(strPath.get());

		chooser.setFileExtension(".txt");		// the extension given with its dot
		for (String strName : new String[] {"data", "data.txt"}) {
			strPath = CompletableFuture.supplyAsync(() -> chooser.getFilePath(true));
			approveWhenShown(chooser, new File(fDir, strName));
			// Once the extension is set with its dot, both names resolve to data.txt.
			assertEquals(fData.getPath(), strPath.get(10, TimeUnit.SECONDS));
		}
	}

	static void waitUntilShown(JFileChooserCheck chooser) throws Exception {
		// Checks on the event thread every 25 ms and fails after 400 tries, which is about ten
		// seconds.
		for (int i = 0; !onEdt(() -> chooser.isShowing()); i++) {
			assertTrue("the chooser did not show", i < 400);
			Thread.sleep(25);
		}
	}

	/** Approves the file in the chooser's dialog once it shows. */
	static void approveWhenShown(JFileChooserCheck chooser, File file) throws Exception {
		waitUntilShown(chooser);
		onEdt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}
}
