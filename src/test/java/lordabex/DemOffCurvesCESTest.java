/*
 * Drives the Demand and Offer Curves lab end to end. A lab is started through main, LordaBex or
 * LabTestSupport. Buttons, sliders, radio buttons and check boxes are then worked on the Swing
 * event thread through onEdt. The tests read back label texts, slider values and counts of pixels
 * in a curve's colour on a graph. The class hooks switch to a test user and back, and @After
 * disposes each lab so that every test starts its own.
 */
package lordabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static telvilia.swing.SwingTestSupport.countPixels;
import static telvilia.swing.SwingTestSupport.onEdt;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollBar;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import fweconlab.JEconLabScrollBar;
import telvilia.ColorAux;
import telvilia.FormattedOutput;
import telvilia.Split;
import telvilia.swing.SwingTestSupport;

public class DemOffCurvesCESTest {
	/**
	 * Kept in a field so that closeLab can dispose the window even after a failed assert.
	 */
	DemOffCurvesCES view;

	@BeforeClass
	public static void setUpUser() {
		LabTestSupport.useTestUser();
	}

	@AfterClass
	public static void restoreUser() {
		LabTestSupport.restoreUser();
	}

	@After
	public void closeLab() throws Exception {
		if (view != null) {
			onEdt(() -> view.dispose());
		}
	}

	@Test
	public void mainInstallsTheSpecsFileAndShowsProblemOne() throws Exception {
		// Deleting the test user's folder forces main to install the specs file afresh.
		LabTestSupport.deleteTestUserFolder();
		assertFalse(new File(LabTestSupport.specsFilePath()).exists());
		DemOffCurvesCES.main(new String[0]);
		view = LabTestSupport.waitForNewLab();

		assertTrue(new File(LabTestSupport.specsFilePath()).isFile());
		assertEquals("Problem 1: Demand of a Consumer", view.labelProblemTitle.getText());
		assertTrue(view.econLabDialogue.getText().startsWith("The consumer buys X"));
		// Each row holds the slider's value, the matching value read from view.c and the expected
		// default of problem 1.
		double[][] dSlidersAndController = {
				{view.econBarElastSub.getSliderDouble(), view.c.getdEconLabValueElastSub(), 2},
				{view.econBarAlphaX.getSliderDouble(), view.c.getdEconLabValueAlphaX(), .5},
				{view.econBarAlphaY.getSliderDouble(), view.c.getdEconLabValueAlphaY(), .5},
				{view.econBarIncome.getSliderDouble(), view.c.getdEconLabValueIncome(), 300},
				{view.econBarPriceX.getSliderDouble(), view.c.getdEconLabValuePriceX(), 3},
				{view.econBarUnitCost.getSliderDouble(), view.c.getdEconLabValueUnitCost(), 1}};
		for (double[] dValues : dSlidersAndController) {
			assertEquals(dValues[2], dValues[0], 1e-9);
			assertEquals(dValues[2], dValues[1], 1e-9);
		}
		// These agree with the defaults: 3 × 25 + 225 = 300, the income, and the MRS of 3.00
		// equals the unit price.
		assertEquals("X = 25.00", view.lblGoodX.getText());
		assertEquals("Y = 225.00", view.lblGoodY.getText());
		assertEquals("MRS = 3.00", view.lblMRS.getText());
		assertTrue(countPixels(view.graphOffCurve, ColorAux.blue) > 0);		// indifference curve
		assertTrue(countPixels(view.graphOffCurve, ColorAux.darkGreen) > 0);	// budget line
		assertTrue(countPixels(view.graphDemCurve, ColorAux.blue) > 0);		// demand curve
	}

	@Test
	public void lordaBexStartsTheSameLabAsItsParent() throws Exception {
		LordaBex.main(new String[0]);
		view = LabTestSupport.waitForNewLab();
		// The LordaBex object that main passes in must reach the lab as its parent.
		assertTrue(view.c.parent instanceof LordaBex);
		assertEquals("Problem 1: Demand of a Consumer", view.labelProblemTitle.getText());
		assertEquals("X = 25.00", view.lblGoodX.getText());
	}

	@Test
	public void nextAndPreviousStepThroughTheProblems() throws Exception {
		view = LabTestSupport.startLab();
		String[] strTitles = {"Problem 2: Offer Curve and Monopoly", "Problem 3: Selling X in One Lot"};
		for (String strTitle : strTitles) {
			clickNext();
			assertEquals(strTitle, view.labelProblemTitle.getText());
		}
		assertTrue(view.econLabDialogue.getText().startsWith("Now the seller offers"));
		// A Next after problem 3 shows the completion text in the dialogue.
		clickNext();
		assertEquals("Lab completed.", view.econLabDialogue.getText());
		click("Previous");
		assertEquals("Problem 3: Selling X in One Lot", view.labelProblemTitle.getText());
		click("Previous");
		assertEquals("Problem 2: Offer Curve and Monopoly", view.labelProblemTitle.getText());
		// Going back to problem 2 must restore its unit-price mode and its controls, not keep
		// problem 3's lot settings.
		assertTrue(view.c.isbUnitSolution());
		assertTrue(view.chckbxMRCurve.isVisible());
		assertFalse(view.rdbtnLot.isVisible());
		click("Previous");
		click("Previous");
		assertEquals("Problem 1: Demand of a Consumer", view.labelProblemTitle.getText());
	}

	@Test
	public void eachSliderRecomputesTheResults() throws Exception {
		view = LabTestSupport.startLab();
		clickNext();
		// The profit matches (3 − 1) × 25 = 50 at the defaults, and the offer slope shows the
		// marginal revenue with a minus sign.
		assertEquals("Monop MR = 1.29", view.lblMRDemand.getText());
		assertEquals("Slope Off = " + FormattedOutput.getUnicodeMinusSign() + "1.29", view.lblSlopeOffer.getText());
		assertEquals("Profit = 50.00", view.lblProfit.getText());
		// slider, lab spec line, value, its label, a result label it changes
		Object[][] oCases = {
				{view.econBarElastSub, 0, 3.0, "Elast Sub = 3.00", view.lblGoodX, "X = 10.00"},
				{view.econBarAlphaX, 1, .75, "AlphaX = .75", view.lblGoodX, "X = 42.86"},
				{view.econBarAlphaY, 2, .25, "AlphaY = .25", view.lblGoodX, "X = 57.14"},
				{view.econBarIncome, 3, 400.0, "Income = 400", view.lblGoodX, "X = 33.33"},
				{view.econBarPriceX, 4, 5.0, "Unit Price = 5.00", view.lblGoodY, "Y = 250.00"},
				{view.econBarUnitCost, 5, 2.0, "Unit Cost = 2.00", view.lblTC, "TC = 50.00"}};
		// Each case moves one slider and checks its label and one result, for example TC 50 = 2 ×
		// 25 or X 33.33 = 25 × 400 / 300. It then restores the default, and X back at 25.00 shows
		// that the reset took hold before the next case.
		for (Object[] oCase : oCases) {
			JEconLabScrollBar slider = (JEconLabScrollBar) oCase[0];
			setSlider(slider, (Integer) oCase[1], (Double) oCase[2]);
			assertEquals(oCase[3], sliderLabel(slider).getText());
			assertEquals(oCase[5], ((JLabel) oCase[4]).getText());
			onEdt(() -> slider.setSliderDefault());
			assertEquals("X = 25.00", view.lblGoodX.getText());
		}
		assertEquals(1.0, view.c.getdEconLabValueUnitCost(), 1e-9);
		setSlider(view.econBarElastSub, 0, 1.0);	// Cobb-Douglas: X = I Alpha X / (p (Alpha X + Alpha Y))
		// With both alphas at .5, income 300 and price 3, the formula gives 300 × .5 / (3 × 1) =
		// 50.
		assertEquals(50, view.c.getdGoodXScrollBarValue(), .1);
	}

	@Test
	public void unitAndLotSwitchThePriceAndTheBundle() throws Exception {
		view = LabTestSupport.startLab();
		clickNext();
		clickNext();
		// Problem 3 opens in lot mode: the price reads as a lot price of 150, the demand graph is
		// hidden, and Y = 300 − 150.
		assertFalse(view.c.isbUnitSolution());
		assertEquals("Lot Price = 150", view.sbValPriceX.getText());
		assertFalse(view.graphDemCurve.isVisible());
		assertEquals("U(0, I) = 8.66", view.lblUtilIcome.getText());
		assertEquals("U(X, Y) = 8.66", view.lblGoodUtil.getText());
		assertEquals("X = 25.74", view.lblGoodX.getText());
		assertEquals("Y = 150.00", view.lblGoodY.getText());

		// Unit mode brings back price 3 and X = 25, and lot mode must then bring back the lot
		// bundle 25.74.
		onEdt(() -> view.rdbtnUnit.doClick());
		assertTrue(view.c.isbUnitSolution());
		assertEquals("Unit Price = 3.00", view.sbValPriceX.getText());
		assertTrue(view.graphDemCurve.isVisible());
		assertEquals("X = 25.00", view.lblGoodX.getText());

		onEdt(() -> view.rdbtnLot.doClick());
		assertFalse(view.c.isbUnitSolution());
		assertEquals("X = 25.74", view.lblGoodX.getText());
	}

	@Test
	public void lotBundleKeepsUtilityOfNoXAfterAnElasticityChange() throws Exception {
		view = LabTestSupport.startLab();
		clickNext();
		clickNext();
		// After the elasticity changes, the new lot bundle must still give the utility of buying
		// no X.
		setSlider(view.econBarElastSub, 0, 3.0);
		DemAndOffCurvesModel m = view.c.m;
		double dIncome = view.c.getdEconLabValueIncome();
		double dUtilityOfNoX = m.calUtilityFromGoodXAndGoodY(0, dIncome);
		double dGoodX = view.c.getdGoodXScrollBarValue();
		assertEquals(dUtilityOfNoX, m.dUtility0, 1e-9);
		assertEquals(dUtilityOfNoX, m.calUtilityFromGoodXAndGoodY(dGoodX, dIncome - view.c.getdEconLabValuePriceX()), 1e-9);
		assertEquals(67.53, dGoodX, .01);
	}

	@Test
	public void eachCheckBoxPutsItsCurveOnItsGraph() throws Exception {
		view = LabTestSupport.startLab();
		clickNext();
		Object[][] oCases = {
				{view.chckbxDemandCurve, view.graphDemCurve, ColorAux.blue},
				{view.chckbxMRCurve, view.graphDemCurve, ColorAux.darkRed},
				{view.chckbxMCCurve, view.graphDemCurve, ColorAux.darkGreen},
				{view.chckbxBudgetLine, view.graphOffCurve, ColorAux.darkGreen},
				{view.chckbxIndiffCurve, view.graphOffCurve, ColorAux.blue},
				{view.chckbxOfferCurve, view.graphOffCurve, ColorAux.red},
				{view.chckbxIsoProfit, view.graphOffCurve, ColorAux.darkRed}};
		// Each box is cleared first, so its colour starts at zero on its graph. Turning it on must
		// draw more than 50 pixels and turning it off must remove them all.
		for (Object[] oCase : oCases) {
			JCheckBox checkBox = (JCheckBox) oCase[0];
			JLabel graph = (JLabel) oCase[1];
			Color color = (Color) oCase[2];
			if (checkBox.isSelected()) {
				onEdt(() -> checkBox.doClick());
			}
			assertEquals(checkBox.getText(), 0, countPixels(graph, color));
			onEdt(() -> checkBox.doClick());
			assertTrue(checkBox.getText(), countPixels(graph, color) > 50);
			onEdt(() -> checkBox.doClick());
			assertEquals(checkBox.getText(), 0, countPixels(graph, color));
		}

		// at Elast Sub .50 the indifference curve stays above Y = Alpha Y / U: none of it reaches down to the X axis
		onEdt(() -> view.chckbxIndiffCurve.doClick());
		setSlider(view.econBarElastSub, 0, .5);
		assertTrue(countPixels(view.graphOffCurve, ColorAux.blue) > 50);
		BufferedImage image = SwingTestSupport.image(view.graphOffCurve);
		// The X axis is taken to be the row with the most black pixels, because drawAxes draws it
		// across the plot; on a tie the first such row is kept.
		int iXAxisRow = 0;
		int iXAxisBlackPixels = 0;
		for (int iY = 0; iY < image.getHeight(); iY++) {
			int iBlackPixels = 0;
			for (int iX = 0; iX < image.getWidth(); iX++) {
				iBlackPixels += (image.getRGB(iX, iY) == Color.black.getRGB()) ? 1 : 0;
			}
			if (iBlackPixels > iXAxisBlackPixels) {
				iXAxisBlackPixels = iBlackPixels;
				iXAxisRow = iY;
			}
		}
		// None of the 20 rows just above the axis may hold a blue pixel.
		for (int iY = iXAxisRow - 20; iY < iXAxisRow; iY++) {
			for (int iX = 0; iX < image.getWidth(); iX++) {
				assertTrue(iX + "," + iY, image.getRGB(iX, iY) != ColorAux.blue.getRGB());
			}
		}
	}

	// ----------------------------------------------------------------------

	void clickNext() throws Exception {
		click("Next");
	}

	void click(String strButton) throws Exception {
		onEdt(() -> SwingTestSupport.findButton(view.getContentPane(), strButton).doClick());
	}

	static JScrollBar scrollBar(JEconLabScrollBar slider) throws Exception {
		return (JScrollBar) sliderField(slider, "scrollBar");
	}

	static JLabel sliderLabel(JEconLabScrollBar slider) throws Exception {
		return (JLabel) sliderField(slider, "label");
	}

	/**
	 * The slider's fields are package-private in fweconlab, so this lordabex test reaches them
	 * through reflection with setAccessible.
	 */
	static Object sliderField(JEconLabScrollBar slider, String strField) throws Exception {
		Field field = JEconLabScrollBar.class.getDeclaredField(strField);
		field.setAccessible(true);
		return field.get(slider);
	}

	/** Moves the slider's bar to the step of the value, by the lab spec line that set the slider up. */
	void setSlider(JEconLabScrollBar slider, int iLabSpec, double dValue) throws Exception {
		double[] dSpecs = Split.toDouble(view.vSpecs.strLabSpecs[iLabSpec], " ");
		// Uses the same step rule as init, round((value − start) / increment), so the bar lands on
		// the step for dValue.
		int iStep = (int) Math.round((dValue - dSpecs[0]) / dSpecs[2]);
		JScrollBar scrollBar = scrollBar(slider);
		// Setting the bar on the event thread fires its listeners, so the lab recomputes as if the
		// slider had been dragged, and the assert confirms that the step maps back to dValue.
		onEdt(() -> scrollBar.setValue(iStep));
		assertEquals(dValue, slider.getSliderDouble(), 1e-9);
	}
}
