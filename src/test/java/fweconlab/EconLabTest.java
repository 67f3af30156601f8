/*
 * JUnit 4 tests of the fweconlab pieces: the double slider over a JScrollBar and its
 * visible/enabled token, the specs reader on a written file and on the bundled resource, and the
 * installer's rule of replacing only an older copy. The reader tests work in the rule's temporary
 * folder. The installer test works under a swapped user name, which it restores, and it deletes
 * its folders afterwards.
 */
package fweconlab;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import telvilia.FileUtility;

public class EconLabTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void sliderStepsFromStartToEndInBothDirections() {
		JScrollBar scrollBar = new JScrollBar(JScrollBar.VERTICAL);
		JLabel label = new JLabel();
		List<Double> dHeard = new ArrayList<Double>();
		JEconLabScrollBar slider = new JEconLabScrollBar(scrollBar, label, "Price = ");
		// The listener records the slider value on every move of the bar, so the asserts below
		// prove that init and setSliderDefault reach listeners.
		scrollBar.addAdjustmentListener(event -> dHeard.add(slider.getSliderDouble()));

		// The increment ".10" has two decimals, there are round((10 − .5) / .1) = 95 steps and the
		// default step is round((3 − .5) / .1) = 25, so the bar gets value 25, extent 1 and range
		// 0 to 96.
		slider.init(".50 10.00 .10 3.00");
		assertEquals(3.0, slider.getSliderDouble(), 1e-9);
		assertEquals(3.0, slider.getSliderDefault(), 1e-9);
		assertEquals(3.0, dHeard.get(dHeard.size() - 1), 1e-9);		// listeners hear init
		assertEquals("Price = 3.00", label.getText());
		// getMaximum is 96, but with extent 1 the bar clamps the value to 95, and .5 + 95 × .1 =
		// 10.
		scrollBar.setValue(scrollBar.getMaximum());		// the end is reachable despite the bar's extent
		assertEquals(10.0, slider.getSliderDouble(), 1e-9);
		scrollBar.setValue(scrollBar.getMinimum());
		assertEquals(.5, slider.getSliderDouble(), 1e-9);
		slider.setSliderDefault();
		assertEquals(3.0, dHeard.get(dHeard.size() - 1), 1e-9);		// and setSliderDefault

		// Increment −5 has no decimals; there are round((50 − 300) / −5) = 50 steps and the
		// default step is 30, so the value is 300 − 30 × 5 = 150, and the last step gives 50.
		slider.init("300 50 -5 150");		// downward
		assertEquals(150, slider.getSliderDouble(), 1e-9);
		assertEquals("Price = 150", label.getText());
		scrollBar.setValue(scrollBar.getMaximum());
		assertEquals(50, slider.getSliderDouble(), 1e-9);
		// The default step is round((150 − 100) / −5) = −10, which is clamped to 0, so the default
		// is the start, 100.
		slider.init("100 50 -5 150");		// the default is clamped into the range
		assertEquals(100, slider.getSliderDefault(), 1e-9);

		// A new prefix and new decimals reach the label only on the next updateSliderValue.
		slider.setSliderPrefix("Lot = ");
		slider.setSliderDecimals(1);
		slider.updateSliderValue();
		assertEquals("Lot = 100.0", label.getText());
	}

	@Test
	public void sliderTokenSetsVisibleAndEnabledOrLeavesThem() {
		JScrollBar scrollBar = new JScrollBar();
		JLabel label = new JLabel();
		JEconLabScrollBar slider = new JEconLabScrollBar(scrollBar, label, "");
		slider.setSliderVisible("FT");
		assertFalse(scrollBar.isVisible() || label.isVisible());
		assertTrue(scrollBar.isEnabled() && label.isEnabled());
		// A '-' leaves that setting alone: visibility stays false from "FT" while both parts are
		// disabled.
		slider.setSliderVisible("-F");
		assertFalse(scrollBar.isVisible());
		assertFalse(scrollBar.isEnabled() || label.isEnabled());
		slider.setSliderVisible("T-");
		assertTrue(scrollBar.isVisible() && label.isVisible());
		assertFalse(scrollBar.isEnabled());
	}

	@Test
	public void readerTakesTheNamedModulesLabLinesAndProblems() throws Exception {
		File fSpecs = folder.newFile("specs.txt");
		// Covers a comment line, modules before and after the wanted one, a blank line inside the
		// text and a problem with no text.
		Files.write(fSpecs.toPath(), String.join("\n",
				"# comment",
				"MODULE other",
				"!! 1 A 1 2 1 1",
				"PROBLEM Other problem",
				"MODULE wanted",
				"!! 1 ElastSub .5 5 .1 2",
				"!! 2 AlphaX .1 .9 .05 .5",
				"PROBLEM First",
				"!! 1 ElastSub TT",
				"Line one",
				"",
				"Line two",
				"PROBLEM Second",
				"!! 1 ElastSub -",
				"MODULE later",
				"PROBLEM Not read").getBytes());
		// The two "!!" lines before the first PROBLEM become lab specs, the blank line joins the
		// text as "Line one\n\nLine two", a problem without text ends in "", and "MODULE later"
		// stops the reading of lines.
		EconLabAndProbSpecsTuple tuple = EconLabAndProbSpecsTuple.EconLabAndProbSpecsUtility.readAndProcessFile(fSpecs.getPath(), "wanted");
		assertArrayEquals(new String[] {"!! 1 ElastSub .5 5 .1 2", "!! 2 AlphaX .1 .9 .05 .5"}, tuple.strLabSpecs);
		assertArrayEquals(new String[][] {{"First", "!! 1 ElastSub TT", "Line one\n\nLine two"}, {"Second", "!! 1 ElastSub -", ""}},
				tuple.strProbSpecs);
		try {
			// No MODULE line names "absent", so the reader throws once it has read the whole file.
			EconLabAndProbSpecsTuple.EconLabAndProbSpecsUtility.readAndProcessFile(fSpecs.getPath(), "absent");
			fail();
		} catch (IllegalArgumentException exc) {
			// expected
		}
	}

	@Test
	public void labSpecsFileHoldsSixLabLinesAndFullProblems() throws Exception {
		File fSpecs = folder.newFile("DemOffCurvesCES.txt");
		try (InputStream in = getClass().getResourceAsStream("/DemOffCurvesCES.txt")) {
			Files.copy(in, fSpecs.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
		EconLabAndProbSpecsTuple tuple = EconLabAndProbSpecsTuple.EconLabAndProbSpecsUtility.readAndProcessFile(fSpecs.getPath(), "strModule0");
		assertEquals(6, tuple.strLabSpecs.length);
		assertTrue(tuple.strProbSpecs.length >= 3);
		for (String[] strProblem : tuple.strProbSpecs) {
			assertEquals(strProblem[0], 32, strProblem.length);		// title, 30 tokens, text
			for (int i = 1; i <= 30; i++) {
				assertTrue(strProblem[i], strProblem[i].startsWith("!! " + i + " "));
			}
			assertFalse(strProblem[31].isEmpty());
		}
	}

	@Test
	public void installerReplacesAnOlderCopyAndKeepsANewerOne() throws Exception {
		String strUser = System.getProperty("user.name");
		System.setProperty("user.name", "fweconlab-test-user");
		try {
			String strPath = FileUtility.constructDocFilePath("LabProject", "DemOffCurvesCES.txt");
			FileUtility.createDirectory(FileUtility.getFileDirectory(strPath));
			Files.write(new File(strPath).toPath(), "old".getBytes());
			// A time of 1000 ms is older than the jar copy's time, so the installer must overwrite
			// this content.
			FileUtility.setLastModified(strPath, 1000);
			assertEquals(strPath, EconLabJarInstallerUtility.constructSpecsFilePathAndCheckForUpdate(null, "LabProject", "DemOffCurvesCES.txt"));
			assertTrue(new String(Files.readAllBytes(new File(strPath).toPath())).startsWith("# Demand and Offer Curves"));

			// Files.write stamps the current time, which is newer than the jar time the installer
			// set, so this edit must survive the second call.
			Files.write(new File(strPath).toPath(), "edited by the course".getBytes());
			EconLabJarInstallerUtility.constructSpecsFilePathAndCheckForUpdate(null, "LabProject", "DemOffCurvesCES.txt");
			assertEquals("edited by the course", new String(Files.readAllBytes(new File(strPath).toPath())));
		} finally {
			// Removes the folders built for the test user, including the installed file.
			FileUtility.deleteDirectoryTree(new File(FileUtility.getDocumentsPath()).getParent());
			System.setProperty("user.name", strUser);
		}
	}
}
