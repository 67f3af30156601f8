/*
 * Builds and runs a Swing lab window in which sliders, check boxes and radio buttons feed values
 * into a controller, and results are recomputed after each change. The frame places every control
 * at fixed coordinates. Each listener pushes the new value into the controller c, notifies the
 * fired helper, then calls repaint, which recomputes through c.calculateAll and reports through
 * vResults. The inner DemAndOffCurvesViewSpecs reads a specs file and configures the sliders from
 * the lab specs. For the current problem row it then sets each control's visibility, enabled
 * state, selection and default value. The frame must be constructed before initializeSpecs,
 * because spec processing writes into its controls. The bProbSpecsRead flag keeps repaint from
 * calculating until a problem row has been fully applied.
 */
package lordabex;

import fweconlab.EconLabAndProbSpecsTuple;
import fweconlab.EconLabJarInstallerUtility;
import fweconlab.JEconLabDialogue;
import fweconlab.JEconLabScrollBar;

import telvilia.Split;
import telvilia.swing.JWindowUtility;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class DemOffCurvesCES extends JFrame {
	private static final long serialVersionUID = 1L;

	/**
	 * Controller that receives every slider value and mode change and performs calculateAll; it is
	 * assigned in the constructor and read by all the listeners.
	 */
	DemAndOffCurvesControlleCES c;
	/**
	 * Stays null until initializeSpecs runs; the Previous and Next handlers dereference it, so
	 * they depend on initializeSpecs having been called first.
	 */
	DemAndOffCurvesViewSpecs vSpecs;
	DemAndOffCurvesViewResults vResults;
	DemAndOffCurvesFired fired;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		String strLabTitle = "Demand and Offer Curves";
		String strLabProjectName = "LordaBex";
		String strSpecsFileNameExt = "DemOffCurvesCES.txt";
		String strModuleName = "strModule0";
		// Builds the controller on the event dispatch thread, where Swing components are meant to
		// be created; the controller receives the title, project name, specs file name and module
		// name, and any exception it throws is only printed.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					new DemAndOffCurvesControlleCES(strLabTitle, strLabProjectName, strSpecsFileNameExt, strModuleName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	JLabel					labelProblemTitle = new JLabel();
	JScrollPane 		scrollPaneProblems;
	JEconLabDialogue		econLabDialogue;
	/**
	 * Gate for repaint(): false before any specs are read and while a problem row is being
	 * applied, set to true only at the end of processProbSpecs.
	 */
	boolean				bProbSpecsRead = false;

	/**
	 * Each JEconLabScrollBar pairs a JScrollBar with its value label and prefix text; the
	 * listeners read slider values through these wrappers rather than from the raw scroll bars.
	 */
	JEconLabScrollBar 	econBarElastSub;
	JLabel				graphOffCurve, graphDemCurve;
	JEconLabScrollBar		econBarAlphaX, econBarAlphaY;
	JEconLabScrollBar		econBarIncome;

	JEconLabScrollBar		econBarPriceX;
	JLabel				lblGoodX, lblGoodY;
	JCheckBox			chckbxDemandCurve, chckbxBudgetLine;
	JCheckBox 			chckbxIndiffCurve, chckbxOfferCurve;
	JCheckBox 			chckbxMRCurve;
	JLabel				lblMRDemand, lblSlopeOffer;
	JButton 			btnSwitch;
	JEconLabScrollBar 		econBarUnitCost;
	JLabel 				lblTR, lblTC, lblProfit;
	private final ButtonGroup buttonGroup = new ButtonGroup();
	JRadioButton rdbtnUnit;
	JRadioButton rdbtnLot;
	JLabel lblGoodUtil;
	/**
	 * Unlike the other raw scroll bars, this one is kept as a field because setupUnitOrLotSolution
	 * moves it and reads its value when the pricing mode changes.
	 */
	JScrollBar scrollBarPriceX;
	JLabel sbValPriceX;
	JLabel lblPriceX1;
	JLabel lblUtilIcome;
	JLabel lblMC;
	JLabel lblMRS;
	JCheckBox chckbxIsoProfit;
	JCheckBox chckbxMCCurve;

	/**
	 * Resolves the specs file path through the installer utility, then builds the specs view,
	 * whose constructor reads the file and applies the lab settings and the first problem to the
	 * controls. Call it only after the frame is constructed, since those settings write into the
	 * frame's sliders and labels.
	 */
	public void initializeSpecs(String strProjectName, String strSpecsFileNameExt, String strModuleName) {
		String strSpecsFilePath = EconLabJarInstallerUtility.constructSpecsFilePathAndCheckForUpdate(this, strProjectName, strSpecsFileNameExt);
		this.vSpecs = new DemAndOffCurvesViewSpecs(strSpecsFilePath, strModuleName);
	}

	/**
	 * Create the frame.
	 */
	public DemOffCurvesCES(DemAndOffCurvesControlleCES c, String strLabTitle) {
		// vResults and fired are created before any control exists, so none of the listeners
		// attached below can find them null.
		this.vResults = new DemAndOffCurvesViewResults(this);
		this.fired = new DemAndOffCurvesFired(this);
		this.c = c;

		//init lab window properties
		setTitle(strLabTitle);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(0, 0, 740, 600);
		
		JPanel contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With a null layout, each component's setBounds call fixes its position and size; nothing
		// reflows when the window size changes.
		contentPane.setLayout(null);

		labelProblemTitle = new JLabel(strLabTitle);
		labelProblemTitle.setFont(new Font("Lucida Grande", Font.BOLD, 13));
		labelProblemTitle.setHorizontalAlignment(SwingConstants.CENTER);
		labelProblemTitle.setBounds(0, 1, 670, 16);
		
		contentPane.add(this.labelProblemTitle);		//add title label to gui

		JScrollPane scrollPaneProblems = new JScrollPane();
		scrollPaneProblems.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPaneProblems.setBounds(0, 436, 295, 98);
		contentPane.add(scrollPaneProblems);
		// The pane is handed to JEconLabDialogue, and the Next button and processProbSpecs show
		// their text through that wrapper.
		this.econLabDialogue = new JEconLabDialogue(scrollPaneProblems);

		JButton buttonPrevious = new JButton("Previous");						// add a Previous button
		buttonPrevious.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Clamps at zero, so Previous on the first problem reapplies problem 0 and resets
				// its sliders to defaults instead of indexing below the array.
				DemOffCurvesCES.this.vSpecs.iProblem = Math.max(DemOffCurvesCES.this.vSpecs.iProblem - 1, 0);
				DemOffCurvesCES.this.vSpecs.processProbSpecs();
				DemOffCurvesCES.this.repaint();
			}
		});
		buttonPrevious.setBounds(0, 537, 117, 29);
		contentPane.add(buttonPrevious);

		JButton buttonNext = new JButton("Next");								// add a Next button
		buttonNext.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Steps forward; past the last row it shows a completion message and pins iProblem
				// at strProbSpecs.length, so repeated presses stay there. Example with three
				// problems: from index 2, Next gives 3, which is not below 3, so the message shows
				// and iProblem stays 3; Previous then returns to max(2, 0) = 2.
				DemOffCurvesCES.this.vSpecs.iProblem++;
				if (DemOffCurvesCES.this.vSpecs.iProblem < DemOffCurvesCES.this.vSpecs.strProbSpecs.length) {
					DemOffCurvesCES.this.vSpecs.processProbSpecs();
				} else {
					DemOffCurvesCES.this.econLabDialogue.setDialogueText("Lab completed.");
					DemOffCurvesCES.this.vSpecs.iProblem = DemOffCurvesCES.this.vSpecs.strProbSpecs.length;
				}
				// After completion, bProbSpecsRead is still true from the last problem, so this
				// repaint recalculates with that problem's settings.
				DemOffCurvesCES.this.repaint();
			}
		});
		buttonNext.setBounds(171, 537, 117, 29);
		contentPane.add(buttonNext);
		
		// These two labels serve as the graph areas; rows 2 and 3 of each problem toggle their
		// visibility and enabled state through the fields assigned below.
		JLabel graphOffCurve = new JLabel("Offer Curve");
		graphOffCurve.setBounds(415, 29, 301, 297);
		contentPane.add(graphOffCurve);
		
		JLabel graphDemCurve = new JLabel("Demand Curve");
		graphDemCurve.setBounds(415, 324, 301, 203);
		contentPane.add(graphDemCurve);
		
		JLabel sbValElastSub = new JLabel("Elast Sub = ");
		sbValElastSub.setBounds(152, 80, 136, 16);
		contentPane.add(sbValElastSub);
		
		JScrollBar scrollBarElastSub = new JScrollBar();
		scrollBarElastSub.setOrientation(SwingConstants.HORIZONTAL);
		scrollBarElastSub.setBounds(33, 80, 107, 16);
		contentPane.add(scrollBarElastSub);
		
		this.econBarElastSub = new JEconLabScrollBar(scrollBarElastSub, sbValElastSub, "Elast Sub = ");
		// The listener's order matters: the controller gets the new value before fired is notified
		// and before repaint recalculates, so calculateAll sees the current slider position.
		scrollBarElastSub.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				double dElastSub = DemOffCurvesCES.this.econBarElastSub.getSliderDouble();
				c.setdEconLabValueElastSub(dElastSub);
				DemOffCurvesCES.this.fired.econBarElastSubFired();
				DemOffCurvesCES.this.repaint(DemOffCurvesCES.this.econBarElastSub);
			}
		});
		// The locals are copied into the fields here; processProbSpecs reaches both graph labels
		// only through these fields.
		this.graphOffCurve = graphOffCurve;
		this.graphDemCurve = graphDemCurve;
		
		JScrollBar scrollBarAlphaX = new JScrollBar();
		scrollBarAlphaX.setOrientation(SwingConstants.HORIZONTAL);
		scrollBarAlphaX.setBounds(33, 110, 107, 16);
		contentPane.add(scrollBarAlphaX);

		JLabel sbValAlphaX = new JLabel("Alpha X = ");
		sbValAlphaX.setBounds(152, 110, 136, 16);
		contentPane.add(sbValAlphaX);

		JScrollBar scrollBarAlphaY = new JScrollBar();
		scrollBarAlphaY.setOrientation(SwingConstants.HORIZONTAL);
		scrollBarAlphaY.setBounds(33, 140, 107, 16);
		contentPane.add(scrollBarAlphaY);

		JLabel sbValAlphaY = new JLabel("Alpha Y = ");
		sbValAlphaY.setBounds(152, 140, 136, 16);
		contentPane.add(sbValAlphaY);
		
		JScrollBar scrollBarIncome = new JScrollBar();
		scrollBarIncome.setOrientation(SwingConstants.HORIZONTAL);
		scrollBarIncome.setBounds(33, 170, 107, 16);
		contentPane.add(scrollBarIncome);
		
		JLabel sbValIncome = new JLabel("Income = ");
		sbValIncome.setBounds(152, 172, 111, 16);
		contentPane.add(sbValIncome);
		
		// AlphaX, AlphaY and Income follow the same sequence as Elast Sub: push the value to the
		// controller, notify fired, then refresh the label and recompute.
		this.econBarAlphaX = new JEconLabScrollBar(scrollBarAlphaX, sbValAlphaX, "AlphaX = ");
		scrollBarAlphaX.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				c.setdEconLabValueAlphaX(DemOffCurvesCES.this.econBarAlphaX.getSliderDouble());
				DemOffCurvesCES.this.fired.econBarAlphaXFired();
				DemOffCurvesCES.this.repaint(DemOffCurvesCES.this.econBarAlphaX);
			}
		});
		this.econBarAlphaY = new JEconLabScrollBar(scrollBarAlphaY, sbValAlphaY, "AlphaY = ");
		scrollBarAlphaY.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				c.setdEconLabValueAlphaY(DemOffCurvesCES.this.econBarAlphaY.getSliderDouble());
				DemOffCurvesCES.this.fired.econBarAlphaYFired();
				DemOffCurvesCES.this.repaint(DemOffCurvesCES.this.econBarAlphaY);
			}
		});
		this.econBarIncome = new JEconLabScrollBar(scrollBarIncome, sbValIncome, "Income = ");
		scrollBarIncome.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				c.setdEconLabValueIncome(DemOffCurvesCES.this.econBarIncome.getSliderDouble());
				DemOffCurvesCES.this.fired.econBarIncomeFired();
				DemOffCurvesCES.this.repaint(DemOffCurvesCES.this.econBarIncome);
			}
		});
		JLabel lblGoodX = new JLabel("X =");
		lblGoodX.setBounds(10, 322, 77, 16);
		contentPane.add(lblGoodX);
		
		JLabel lblGoodY = new JLabel("Y =");
		lblGoodY.setBounds(99, 322, 77, 16);
		contentPane.add(lblGoodY);
		
		this.sbValPriceX = new JLabel("Price X =");
		sbValPriceX.setHorizontalAlignment(SwingConstants.RIGHT);
		sbValPriceX.setBounds(290, 305, 115, 16);
		contentPane.add(sbValPriceX);
		
		// Stored in fields because setupUnitOrLotSolution relocates this bar; its starting
		// rectangle is the same as the unit-mode rectangle used there.
		this.scrollBarPriceX = new JScrollBar();
		Rectangle rectScrollBarPriceXUnit = new Rectangle(390, 345, 15, 165);
		scrollBarPriceX.setBounds(rectScrollBarPriceXUnit);
		contentPane.add(scrollBarPriceX);
		
		this.econBarPriceX = new JEconLabScrollBar(scrollBarPriceX, sbValPriceX, "Price X = ");
		scrollBarPriceX.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				c.setdEconLabValuePriceX(DemOffCurvesCES.this.econBarPriceX.getSliderDouble());
				DemOffCurvesCES.this.fired.econBarPriceXFired();
				// Besides the usual update, this listener reapplies the label format from the
				// controller's mode on every move: two decimals with a Unit Price prefix in unit
				// mode, whole numbers with a Lot Price prefix otherwise. This happens before
				// repaint refreshes the label, so the label always shows the format for the
				// current mode.
				if (c.isbUnitSolution()) {
					DemOffCurvesCES.this.econBarPriceX.setSliderDecimals(2);
					DemOffCurvesCES.this.econBarPriceX.setSliderPrefix("Unit Price = ");
				} else {
					DemOffCurvesCES.this.econBarPriceX.setSliderDecimals(0);
					DemOffCurvesCES.this.econBarPriceX.setSliderPrefix("Lot Price = ");					
				}
				DemOffCurvesCES.this.repaint(DemOffCurvesCES.this.econBarPriceX);
			}
		});
		this.lblGoodX = lblGoodX;
		this.lblGoodY = lblGoodY;
		
		JCheckBox chckbxDemandCurve = new JCheckBox("Demand Curve");
		chckbxDemandCurve.setBounds(15, 256, 124, 23);
		contentPane.add(chckbxDemandCurve);
		
		JCheckBox chckbxBudgetLine = new JCheckBox("Budget Line");
		chckbxBudgetLine.setBounds(15, 228, 117, 23);
		contentPane.add(chckbxBudgetLine);

		// Item listeners on check boxes fire on both selection and deselection; each one
		// recomputes first and then notifies fired, so fired runs after the results have been
		// refreshed.
		chckbxDemandCurve.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				DemOffCurvesCES.this.repaint();
				DemOffCurvesCES.this.fired.chckbxDemandCurveFired();
			}
		});
		this.chckbxDemandCurve = chckbxDemandCurve;
		chckbxBudgetLine.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				DemOffCurvesCES.this.repaint();
				DemOffCurvesCES.this.fired.chckbxBudgetLineFired();
			}
		});
		this.chckbxBudgetLine = chckbxBudgetLine;
		
		JCheckBox chckbxIndiffCurve = new JCheckBox("Indiff Curve");
		chckbxIndiffCurve.setBounds(144, 228, 120, 23);
		contentPane.add(chckbxIndiffCurve);
		
		chckbxIndiffCurve.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				DemOffCurvesCES.this.repaint();
				DemOffCurvesCES.this.fired.chckbxIndiffCurveFired();
			}
		});
		this.chckbxIndiffCurve = chckbxIndiffCurve;
		
		JCheckBox chckbxOfferCurve = new JCheckBox("Offer Curve");
		chckbxOfferCurve.setBounds(15, 284, 120, 23);
		contentPane.add(chckbxOfferCurve);
		
		JCheckBox chckbxMRCurve = new JCheckBox("MR Curve");
		chckbxMRCurve.setBounds(144, 256, 105, 23);
		contentPane.add(chckbxMRCurve);
		
		chckbxOfferCurve.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				DemOffCurvesCES.this.repaint();
				DemOffCurvesCES.this.fired.chckbxOfferCurveFired();
			}
		});
		this.chckbxOfferCurve = chckbxOfferCurve;
		
		chckbxMRCurve.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				DemOffCurvesCES.this.repaint();
				DemOffCurvesCES.this.fired.chckbxMRCurveFired();
			}
		});
		this.chckbxMRCurve = chckbxMRCurve;
		
		// Result labels; the processProbSpecs rows decide whether each one is visible and enabled.
		JLabel lblMRDemand = new JLabel("Monop MR =");
		lblMRDemand.setBounds(188, 388, 126, 16);
		contentPane.add(lblMRDemand);
		
		JLabel lblSlopeOffer = new JLabel("Slope Off =");
		lblSlopeOffer.setBounds(20, 388, 136, 16);
		contentPane.add(lblSlopeOffer);
		this.lblMRDemand = lblMRDemand;
		this.lblSlopeOffer = lblSlopeOffer;
		
		JScrollBar scrollBarUnitCost = new JScrollBar();
		scrollBarUnitCost.setOrientation(SwingConstants.HORIZONTAL);
		scrollBarUnitCost.setBounds(30, 200, 107, 16);
		contentPane.add(scrollBarUnitCost);
		
		JLabel sbValUnitCost = new JLabel("Unit Cost = ");
		sbValUnitCost.setBounds(149, 200, 111, 16);
		contentPane.add(sbValUnitCost);
		
		this.econBarUnitCost = new JEconLabScrollBar(scrollBarUnitCost, sbValUnitCost, "Unit Cost = ");
		// Unit Cost uses the same pattern as the other sliders: the controller value first, then
		// fired, then the label refresh and recalculation.
		scrollBarUnitCost.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				c.setdEconLabValueUnitCost(DemOffCurvesCES.this.econBarUnitCost.getSliderDouble());
				DemOffCurvesCES.this.fired.econBarUnitCostFired();
				DemOffCurvesCES.this.repaint(DemOffCurvesCES.this.econBarUnitCost);
			}
		});
		
		JLabel lblTR = new JLabel("TR = ");
		lblTR.setBounds(20, 409, 82, 16);
		contentPane.add(lblTR);
		
		JLabel lblTC = new JLabel("TC = ");
		lblTC.setBounds(122, 409, 82, 16);
		contentPane.add(lblTC);
		
		JLabel lblProfit = new JLabel("Profit = ");
		lblProfit.setBounds(216, 409, 98, 16);
		contentPane.add(lblProfit);
		this.lblTR = lblTR;
		this.lblTC = lblTC;
		this.lblProfit = lblProfit;
		
		JRadioButton rdbtnUnit = new JRadioButton("Unit");
		buttonGroup.add(rdbtnUnit);
		// Unit starts selected, and because its listener is attached later, this initial selection
		// fires no handler; the constructor's final setbUnitSolution(true) brings the controller
		// into the same state.
		rdbtnUnit.setSelected(true);
		rdbtnUnit.setBounds(33, 50, 98, 23);
		contentPane.add(rdbtnUnit);
		
		JRadioButton rdbtnLot = new JRadioButton("Lot");
		buttonGroup.add(rdbtnLot);
		rdbtnLot.setBounds(151, 50, 98, 23);
		contentPane.add(rdbtnLot);
		
		rdbtnUnit.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Only SELECTED events are handled: switching buttons also delivers a DESELECTED
				// event to the other button, and acting on it would set the opposite mode. The
				// controller's mode is set before setupUnitOrLotSolution because that method reads
				// c.isbUnitSolution() to pick the price slider's layout.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					c.setbUnitSolution(true);
					DemOffCurvesCES.this.setupUnitOrLotSolution();
					DemOffCurvesCES.this.repaint();
					DemOffCurvesCES.this.fired.rdbtnUnitFired();
				}
			}
		});
		this.rdbtnUnit = rdbtnUnit;
		rdbtnLot.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Mirrors the Unit handler, with the controller mode set to false before the price
				// slider is reconfigured.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					c.setbUnitSolution(false);
					DemOffCurvesCES.this.setupUnitOrLotSolution();
					DemOffCurvesCES.this.repaint();
					DemOffCurvesCES.this.fired.rdbtnLotFired();
				}
			}
		});
		this.rdbtnLot = rdbtnLot;
		this.lblTC = lblTC;
		
		JLabel lblGoodUtil = new JLabel("U(X, Y) = ");
		lblGoodUtil.setBounds(188, 322, 186, 16);
		contentPane.add(lblGoodUtil);
		this.lblGoodUtil = lblGoodUtil;
		
		JLabel lblPriceX1 = new JLabel("PriceX = ");
		lblPriceX1.setBounds(20, 366, 116, 16);
		contentPane.add(lblPriceX1);
		
		JLabel lblUtilIcome = new JLabel("U(0, I) = ");
		lblUtilIcome.setBounds(188, 344, 107, 16);
		contentPane.add(lblUtilIcome);
		this.lblPriceX1 = lblPriceX1;
		this.lblUtilIcome = lblUtilIcome;
	
		JLabel lblMC = new JLabel("MC =");
		lblMC.setBounds(188, 366, 107, 16);
		contentPane.add(lblMC);
		
		JLabel lblMRS = new JLabel("MRS =");
		lblMRS.setBounds(20, 344, 107, 16);
		contentPane.add(lblMRS);
		this.lblMC = lblMC;
		this.lblMRS = lblMRS;
		
		JCheckBox chckbxIsoProfitCurve = new JCheckBox("Iso Profit Curve");
		chckbxIsoProfitCurve.setBounds(144, 284, 136, 23);
		contentPane.add(chckbxIsoProfitCurve);
		
		chckbxIsoProfitCurve.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				DemOffCurvesCES.this.repaint();
				DemOffCurvesCES.this.fired.chckbxIsoProfitFired();
			}
		});
		// Stored under the field name chckbxIsoProfit; row 29 of each problem addresses the check
		// box through this field.
		this.chckbxIsoProfit = chckbxIsoProfitCurve;
		
		JCheckBox chckbxMCCurve = new JCheckBox("MC Curve");
		chckbxMCCurve.setBounds(253, 256, 105, 23);
		contentPane.add(chckbxMCCurve);
		
		chckbxMCCurve.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				DemOffCurvesCES.this.repaint();
				DemOffCurvesCES.this.fired.chckbxMCCurveFired();
			}
		});
		this.chckbxMCCurve = chckbxMCCurve;
		
		// Unit mode is set here without calling setupUnitOrLotSolution, so the price slider keeps
		// its creation rectangle until the lab specs initialise it in processLabSpecs.
		c.setbUnitSolution(true);
		// Runs last so that sizing and centring take into account every component added above.
		JWindowUtility.resizeAndCenterFrame(this);							//Determine size of gui and center on monitor
	}

	/**
	 * Reconfigures the Price X slider for the controller's current mode. Unit mode places a
	 * shorter bar low on the frame, with a fixed init string and two decimals. Lot mode places a
	 * taller bar near the top, with zero decimals and an init string that begins with the
	 * controller's income.
	 */
	private void setupUnitOrLotSolution() {
		Rectangle rectScrollBarPriceXUnit = new Rectangle(390, 345, 15, 165);
		Rectangle rectScrollBarPriceXLot = new Rectangle(390, 50, 15, 230);
		if (c.isbUnitSolution()) {
			this.econBarPriceX.setSliderPrefix("Unit Price = ");
			this.scrollBarPriceX.setBounds(rectScrollBarPriceXUnit);
			this.econBarPriceX.init(".50 10.00 .10 3.00");
			this.econBarPriceX.setSliderDecimals(2);
		} else {
			this.econBarPriceX.setSliderPrefix("Lot Price = ");
			this.scrollBarPriceX.setBounds(rectScrollBarPriceXLot);
			// The int cast truncates the fraction, so an income of 120.9 produces the init string
			// "120 50 -5 150".
			int iIncome = (int) c.getdEconLabValueIncome();
			String strEconBarPriceInit = iIncome + " 50 -5 150";
			this.econBarPriceX.init(strEconBarPriceInit);
			this.econBarPriceX.setSliderDecimals(0);
		}

		int iValue = this.scrollBarPriceX.getValue();
		this.scrollBarPriceX.setValue(iValue);		//"forces" reset to validate transition properly 			
	}
	
	/**
	 * Refreshes the slider's own value label before the full recalculation, so the label follows
	 * the new position even when repaint() does nothing because specs are not yet read.
	 */
	public void repaint(JEconLabScrollBar slider) {
		slider.updateSliderValue();
		repaint();
	}
	
	/** Produce output of results and graphs that will be viewed in GUI.  May be different for different students and different problems. */
	public void repaint() {
		if (this.bProbSpecsRead) {
			this.c.calculateAll();
			this.vResults.reportAndGraphResults();
		}
	}
	
	/** Initialize GUI to correspond to specifications given by course.  Do not add gui elements here. */
	class DemAndOffCurvesViewSpecs {
		/**
		 * Scratch token array, overwritten by each spec row that processProbSpecs handles.
		 */
		String[] strVector;
		String[] strLabSpecs;
		/**
		 * One row of strings per problem: index 0 is the title, indices 1 to 30 configure
		 * controls, and the row's last entry holds the dialogue text.
		 */
		String[][] strProbSpecs;
		/**
		 * Index of the current problem; the Next button can leave it equal to strProbSpecs.length
		 * once the last problem has been passed.
		 */
		int iProblem = 0;
		String[] strComboBoxLines;
		
		DemAndOffCurvesViewSpecs(String strSpecsFilePath, String strModuleName) {
			// Reads the file for the given module through the shared tuple utility; the lab specs
			// and the per-problem specs arrive as separate arrays.
			EconLabAndProbSpecsTuple demAndOffCurvesTuple = EconLabAndProbSpecsTuple.EconLabAndProbSpecsUtility.readAndProcessFile(strSpecsFilePath, strModuleName);
			strLabSpecs = demAndOffCurvesTuple.strLabSpecs;
			strProbSpecs = demAndOffCurvesTuple.strProbSpecs;

			strLabSpecs = extractSpecsFromTextSpecsLine(strLabSpecs); 	// strip the leading !! tokens out of spec lines

			// Every problem row goes through the same extraction, and the result is written back
			// into strProbSpecs.
			for (int i=0; i<strProbSpecs.length; i++) {
				strProbSpecs[i] = extractSpecsFromTextSpecsLine(strProbSpecs[i]);
			}    
		    // The lab specs initialise every slider before the first problem row sets visibility
		    // and defaults, and the income default is read only after both have run.
		    processLabSpecs();
			processProbSpecs();
			// Hands the income slider's default to the controller once the lab and first-problem
			// specs are applied.
			DemOffCurvesCES.this.c.setdIncomeDefault(DemOffCurvesCES.this.econBarIncome.getSliderDefault());
		}
		
		/**
		 * Rewrites the given array in place and returns that same array. A line beginning with !!
		 * is split by Split.toString on a space, its first three tokens are dropped, and the rest
		 * are rejoined with single spaces and trimmed. Other lines pass through unchanged.
		 * Example: tokens !!, a, b, 0.5, 2 become "0.5 2", and a !! line with three or fewer
		 * tokens becomes the empty string.
		 */
		private String[] extractSpecsFromTextSpecsLine(String[] strInput) {
			String[] strVector;
			String[] strOutput = strInput;
			for (int i=0; i<strInput.length; i++) {
				if (strInput[i].startsWith("!!")) {
					strVector = Split.toString(strInput[i], " ");
					strOutput[i] = "";
					for (int j=3; j< strVector.length; j++) {//the first three tokens of a !! line are skipped
						strOutput[i] += strVector[j] + " ";
					}
					strOutput[i] = strOutput[i].trim();
				}
			}
				return strOutput;

		}
		
		/**
		 * Maps lab spec lines by position: 0 Elast Sub, 1 AlphaX, 2 AlphaY, 3 Income, 4 Price X, 5
		 * Unit Cost; fewer than six lines makes the array indexing fail.
		 */
		public void processLabSpecs() {	//set up GUI display initial values from Lab specs  
			DemOffCurvesCES.this.econBarElastSub.init(this.strLabSpecs[0]);
			DemOffCurvesCES.this.econBarAlphaX.init(this.strLabSpecs[1]);
			DemOffCurvesCES.this.econBarAlphaY.init(this.strLabSpecs[2]);
			DemOffCurvesCES.this.econBarIncome.init(this.strLabSpecs[3]);
			DemOffCurvesCES.this.econBarPriceX.init(this.strLabSpecs[4]);
			DemOffCurvesCES.this.econBarUnitCost.init(this.strLabSpecs[5]);

		}
		
		/**
		 * Applies row iProblem to the controls. Slider rows (1, 4 to 7 and 17) use their first
		 * token: a single dash leaves the slider as it is, and anything else goes to
		 * setSliderVisible and resets the slider to its default. Flag rows read the first token's
		 * characters in order as visible, enabled and, for check boxes and radio buttons,
		 * selected. T or F sets the property, and any other character leaves it alone. Example:
		 * TF- shows a control, disables it and keeps its selection.
		 */
		public void processProbSpecs() {
			// Cleared first so that any repaint triggered while defaults and selections change
			// below returns without calculating on a half-applied problem.
			DemOffCurvesCES.this.bProbSpecsRead = false;
			String strNoChange = "-";
			
			DemOffCurvesCES.this.labelProblemTitle.setText(this.strProbSpecs[this.iProblem][0]);
			char[] cValues = null;
			boolean bValue = false;
			// Upper-casing lets spec files write t and f as well as T and F; the dash test is
			// unaffected.
			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][1].toUpperCase(), " ");
			if (!this.strVector[0].equals(strNoChange)) {
				DemOffCurvesCES.this.econBarElastSub.setSliderVisible(this.strVector[0]);
				DemOffCurvesCES.this.econBarElastSub.setSliderDefault();
			}
			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][2].toUpperCase(), " ");	
			// A flag token shorter than two characters, or shorter than three where selection is
			// read, makes the character indexing below throw ArrayIndexOutOfBoundsException.
			cValues = this.strVector[0].toCharArray(); 
			if (cValues[0] == 'F' || cValues[0] == 'T') {
				bValue = cValues[0] == 'T';
				DemOffCurvesCES.this.graphOffCurve.setVisible(bValue);
			}
			if (cValues[1] == 'F' || cValues[1] == 'T') {
				bValue = cValues[1] == 'T';
				DemOffCurvesCES.this.graphOffCurve.setEnabled(bValue);					
			}
			
			// graph dem curve
			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][3].toUpperCase(), " ");		
			cValues = this.strVector[0].toCharArray();	
			if (cValues[0] == 'F' || cValues[0] == 'T') {
				bValue = cValues[0] == 'T';
				DemOffCurvesCES.this.graphDemCurve.setVisible(bValue);
			}
			if (cValues[1] == 'F' || cValues[1] == 'T') {
				bValue = cValues[1] == 'T';
				DemOffCurvesCES.this.graphDemCurve.setEnabled(bValue);
			}
			
			// Rows 4 to 7 apply the same dash-or-reset rule to AlphaX, AlphaY, Income and Price X,
			// in that order.
			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][4].toUpperCase(), " ");		
			if (!this.strVector[0].equals(strNoChange)) {
				DemOffCurvesCES.this.econBarAlphaX.setSliderVisible(this.strVector[0]);
				DemOffCurvesCES.this.econBarAlphaX.setSliderDefault();
			}

			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][5].toUpperCase(), " ");		
			if (!this.strVector[0].equals(strNoChange)) {
				DemOffCurvesCES.this.econBarAlphaY.setSliderVisible(this.strVector[0]);
				DemOffCurvesCES.this.econBarAlphaY.setSliderDefault();
			}

			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][6].toUpperCase(), " ");		
			if (!this.strVector[0].equals(strNoChange)) {
				DemOffCurvesCES.this.econBarIncome.setSliderVisible(this.strVector[0]);
				DemOffCurvesCES.this.econBarIncome.setSliderDefault();				
			}

			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][7].toUpperCase(), " ");		
			if (!this.strVector[0].equals(strNoChange)) {
					DemOffCurvesCES.this.econBarPriceX.setSliderVisible(this.strVector[0]);
					DemOffCurvesCES.this.econBarPriceX.setSliderDefault();	
			}

			// Rows 8 and 9 set only visibility and enabled state, so a third character in their
			// tokens is ignored.
			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][8].toUpperCase(), " ");		
			cValues = this.strVector[0].toCharArray(); 
			if (cValues[0] == 'F' || cValues[0] == 'T') {
				bValue = cValues[0] == 'T';
				DemOffCurvesCES.this.lblGoodX.setVisible(bValue);
			}
			if (cValues[1] == 'F' || cValues[1] == 'T') {
				bValue = cValues[1] == 'T';
				DemOffCurvesCES.this.lblGoodX.setEnabled(bValue);					
			}

			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][9].toUpperCase(), " ");		
			cValues = this.strVector[0].toCharArray();	
			if (cValues[0] == 'F' || cValues[0] == 'T') {
				bValue = cValues[0] == 'T';
				DemOffCurvesCES.this.lblGoodY.setVisible(bValue);
			}
			if (cValues[1] == 'F' || cValues[1] == 'T') {
				bValue = cValues[1] == 'T';
				DemOffCurvesCES.this.lblGoodY.setEnabled(bValue);
			}
					
			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][10].toUpperCase(), " ");		
			cValues = this.strVector[0].toCharArray(); 
			if (cValues[0] == 'F' || cValues[0] == 'T') {
				bValue = cValues[0] == 'T';
				DemOffCurvesCES.this.chckbxDemandCurve.setVisible(bValue);
			}
			if (cValues[1] == 'F' || cValues[1] == 'T') {
				bValue = cValues[1] == 'T';
				DemOffCurvesCES.this.chckbxDemandCurve.setEnabled(bValue);					
			}
			// The third flag character sets the check box's selection, which fires its item
			// listener if the state changes; with bProbSpecsRead false that listener's repaint
			// does nothing, but fired is still notified.
			if (cValues[2] == 'F' || cValues[2] == 'T') {
				bValue = cValues[2] == 'T';
				DemOffCurvesCES.this.chckbxDemandCurve.setSelected(bValue);
			}
		
			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][11].toUpperCase(), " ");		
			cValues = this.strVector[0].toCharArray(); 
			if (cValues[0] == 'F' || cValues[0] == 'T') {
				bValue = cValues[0] == 'T';
				DemOffCurvesCES.this.chckbxBudgetLine.setVisible(bValue);
			}
			if (cValues[1] == 'F' || cValues[1] == 'T') {
				bValue = cValues[1] == 'T';
				DemOffCurvesCES.this.chckbxBudgetLine.setEnabled(bValue);					
			}
			if (cValues[2] == 'F' || cValues[2] == 'T') {
				bValue = cValues[2] == 'T';
				DemOffCurvesCES.this.chckbxBudgetLine.setSelected(bValue);
			}

			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][12].toUpperCase(), " ");		
			cValues = this.strVector[0].toCharArray(); 
			if (cValues[0] == 'F' || cValues[0] == 'T') {
				bValue = cValues[0] == 'T';
				DemOffCurvesCES.this.chckbxIndiffCurve.setVisible(bValue);
			}
			if (cValues[1] == 'F' || cValues[1] == 'T') {
				bValue = cValues[1] == 'T';  
				DemOffCurvesCES.this.chckbxIndiffCurve.setEnabled(bValue);					
			}
			if (cValues[2] == 'F' || cValues[2] == 'T') {
				bValue = cValues[2] == 'T';
				DemOffCurvesCES.this.chckbxIndiffCurve.setSelected(bValue);
			}

			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][13].toUpperCase(), " ");		
			cValues = this.strVector[0].toCharArray(); 
			if (cValues[0] == 'F' || cValues[0] == 'T') {
				bValue = cValues[0] == 'T';
				DemOffCurvesCES.this.chckbxOfferCurve.setVisible(bValue);
			}
			if (cValues[1] == 'F' || cValues[1] == 'T') {
				bValue = cValues[1] == 'T';
				DemOffCurvesCES.this.chckbxOfferCurve.setEnabled(bValue);					
			}
			if (cValues[2] == 'F' || cValues[2] == 'T') {
				bValue = cValues[2] == 'T';
				DemOffCurvesCES.this.chckbxOfferCurve.setSelected(bValue);
			}

			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][14].toUpperCase(), " ");		
			cValues = this.strVector[0].toCharArray(); 
			if (cValues[0] == 'F' || cValues[0] == 'T') {
				bValue = cValues[0] == 'T';
				DemOffCurvesCES.this.chckbxMRCurve.setVisible(bValue);
			}
			if (cValues[1] == 'F' || cValues[1] == 'T') {
				bValue = cValues[1] == 'T';
				DemOffCurvesCES.this.chckbxMRCurve.setEnabled(bValue);					
			}
			if (cValues[2] == 'F' || cValues[2] == 'T') {
				bValue = cValues[2] == 'T';
				DemOffCurvesCES.this.chckbxMRCurve.setSelected(bValue);
			}

			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][15].toUpperCase(), " ");		
			cValues = this.strVector[0].toCharArray(); 
			if (cValues[0] == 'F' || cValues[0] == 'T') {
				bValue = cValues[0] == 'T';
				DemOffCurvesCES.this.lblMRDemand.setVisible(bValue);
			}
			if (cValues[1] == 'F' || cValues[1] == 'T') {
				bValue = cValues[1] == 'T';
				DemOffCurvesCES.this.lblMRDemand.setEnabled(bValue);					
			}
	
			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][16].toUpperCase(), " ");		
			cValues = this.strVector[0].toCharArray(); 
			if (cValues[0] == 'F' || cValues[0] == 'T') {
				bValue = cValues[0] == 'T';
				DemOffCurvesCES.this.lblSlopeOffer.setVisible(bValue);
			}
			if (cValues[1] == 'F' || cValues[1] == 'T') {
				bValue = cValues[1] == 'T';
				DemOffCurvesCES.this.lblSlopeOffer.setEnabled(bValue);					
			}
	
			// Row 17, placed among the label rows, is the Unit Cost slider row and follows the
			// dash-or-reset rule.
			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][17].toUpperCase(), " ");		
			if (!this.strVector[0].equals(strNoChange)) {
				DemOffCurvesCES.this.econBarUnitCost.setSliderVisible(this.strVector[0]);
				DemOffCurvesCES.this.econBarUnitCost.setSliderDefault();	
			}	
				
			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][18].toUpperCase(), " ");		
			cValues = this.strVector[0].toCharArray(); 
			if (cValues[0] == 'F' || cValues[0] == 'T') {
				bValue = cValues[0] == 'T';
				DemOffCurvesCES.this.lblTR.setVisible(bValue);
			}
			if (cValues[1] == 'F' || cValues[1] == 'T') {
				bValue = cValues[1] == 'T';
				DemOffCurvesCES.this.lblTR.setEnabled(bValue);					
			}
	
			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][19].toUpperCase(), " ");		
			cValues = this.strVector[0].toCharArray(); 
			if (cValues[0] == 'F' || cValues[0] == 'T') {
				bValue = cValues[0] == 'T';
				DemOffCurvesCES.this.lblTC.setVisible(bValue);
			}
			if (cValues[1] == 'F' || cValues[1] == 'T') {
				bValue = cValues[1] == 'T';
				DemOffCurvesCES.this.lblTC.setEnabled(bValue);					
			}

			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][20].toUpperCase(), " ");		
			cValues = this.strVector[0].toCharArray(); 
			if (cValues[0] == 'F' || cValues[0] == 'T') {
				bValue = cValues[0] == 'T';
				DemOffCurvesCES.this.lblProfit.setVisible(bValue);
			}
			if (cValues[1] == 'F' || cValues[1] == 'T') {
				bValue = cValues[1] == 'T';
				DemOffCurvesCES.this.lblProfit.setEnabled(bValue);					
			}

			// Selecting a radio button here makes the ButtonGroup deselect the other button and
			// fires the SELECTED handler, which sets the controller mode and reconfigures the
			// price slider. If rows 21 and 22 both select, Lot is applied last and ends up
			// selected.
			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][21].toUpperCase(), " ");		
			cValues = this.strVector[0].toCharArray(); 
			if (cValues[0] == 'F' || cValues[0] == 'T') {
				bValue = cValues[0] == 'T';
				DemOffCurvesCES.this.rdbtnUnit.setVisible(bValue);
			}
			if (cValues[1] == 'F' || cValues[1] == 'T') {
				bValue = cValues[1] == 'T';
				DemOffCurvesCES.this.rdbtnUnit.setEnabled(bValue);					
			}
			if (cValues[2] == 'F' || cValues[2] == 'T') {
				bValue = cValues[2] == 'T';
				DemOffCurvesCES.this.rdbtnUnit.setSelected(bValue);
			}
			
			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][22].toUpperCase(), " ");		
			cValues = this.strVector[0].toCharArray(); 
			if (cValues[0] == 'F' || cValues[0] == 'T') {
				bValue = cValues[0] == 'T';
				DemOffCurvesCES.this.rdbtnLot.setVisible(bValue);
			}
			if (cValues[1] == 'F' || cValues[1] == 'T') {
				bValue = cValues[1] == 'T';
				DemOffCurvesCES.this.rdbtnLot.setEnabled(bValue);					
			}
			if (cValues[2] == 'F' || cValues[2] == 'T') {
				bValue = cValues[2] == 'T';
				DemOffCurvesCES.this.rdbtnLot.setSelected(bValue);
			}
			
			// Row 23 also targets lblTC, so where both row 19 and this row give T or F, the values
			// from this later row are the ones that remain.
			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][23].toUpperCase(), " ");		
			cValues = this.strVector[0].toCharArray(); 
			if (cValues[0] == 'F' || cValues[0] == 'T') {
				bValue = cValues[0] == 'T';
				DemOffCurvesCES.this.lblTC.setVisible(bValue);
			}
			if (cValues[1] == 'F' || cValues[1] == 'T') {
				bValue = cValues[1] == 'T';
				DemOffCurvesCES.this.lblTC.setEnabled(bValue);					
			}
			
			// Rows 24 to 28 set visibility and enabled state for lblGoodUtil, lblPriceX1,
			// lblUtilIcome, lblMC and lblMRS.
			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][24].toUpperCase(), " ");		
			cValues = this.strVector[0].toCharArray(); 
			if (cValues[0] == 'F' || cValues[0] == 'T') {
				bValue = cValues[0] == 'T';
				DemOffCurvesCES.this.lblGoodUtil.setVisible(bValue);
			}
			if (cValues[1] == 'F' || cValues[1] == 'T') {
				bValue = cValues[1] == 'T';
				DemOffCurvesCES.this.lblGoodUtil.setEnabled(bValue);					
			}

			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][25].toUpperCase(), " ");		
			cValues = this.strVector[0].toCharArray(); 
			if (cValues[0] == 'F' || cValues[0] == 'T') {
				bValue = cValues[0] == 'T';
				DemOffCurvesCES.this.lblPriceX1.setVisible(bValue);
			}
			if (cValues[1] == 'F' || cValues[1] == 'T') {
				bValue = cValues[1] == 'T';
				DemOffCurvesCES.this.lblPriceX1.setEnabled(bValue);					
			}

			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][26].toUpperCase(), " ");		
			cValues = this.strVector[0].toCharArray(); 
			if (cValues[0] == 'F' || cValues[0] == 'T') {
				bValue = cValues[0] == 'T';
				DemOffCurvesCES.this.lblUtilIcome.setVisible(bValue);
			}
			if (cValues[1] == 'F' || cValues[1] == 'T') {
				bValue = cValues[1] == 'T';
				DemOffCurvesCES.this.lblUtilIcome.setEnabled(bValue);					
			}

			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][27].toUpperCase(), " ");		
			cValues = this.strVector[0].toCharArray(); 
			if (cValues[0] == 'F' || cValues[0] == 'T') {
				bValue = cValues[0] == 'T';
				DemOffCurvesCES.this.lblMC.setVisible(bValue);
			}
			if (cValues[1] == 'F' || cValues[1] == 'T') {
				bValue = cValues[1] == 'T';
				DemOffCurvesCES.this.lblMC.setEnabled(bValue);					
			}

			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][28].toUpperCase(), " ");		
			cValues = this.strVector[0].toCharArray(); 
			if (cValues[0] == 'F' || cValues[0] == 'T') {
				bValue = cValues[0] == 'T';
				DemOffCurvesCES.this.lblMRS.setVisible(bValue);
			}
			if (cValues[1] == 'F' || cValues[1] == 'T') {
				bValue = cValues[1] == 'T';
				DemOffCurvesCES.this.lblMRS.setEnabled(bValue);					
			}

			// Rows 29 and 30 handle the iso-profit and MC check boxes with all three flag
			// characters, including selection.
			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][29].toUpperCase(), " ");		
			cValues = this.strVector[0].toCharArray(); 
			if (cValues[0] == 'F' || cValues[0] == 'T') {
				bValue = cValues[0] == 'T';
				DemOffCurvesCES.this.chckbxIsoProfit.setVisible(bValue);
			}
			if (cValues[1] == 'F' || cValues[1] == 'T') {
				bValue = cValues[1] == 'T';
				DemOffCurvesCES.this.chckbxIsoProfit.setEnabled(bValue);					
			}
			if (cValues[2] == 'F' || cValues[2] == 'T') {
				bValue = cValues[2] == 'T';
				DemOffCurvesCES.this.chckbxIsoProfit.setSelected(bValue);
			}
			
			this.strVector = Split.toString(this.strProbSpecs[this.iProblem][30].toUpperCase(), " ");		
			cValues = this.strVector[0].toCharArray(); 
			if (cValues[0] == 'F' || cValues[0] == 'T') {
				bValue = cValues[0] == 'T';
				DemOffCurvesCES.this.chckbxMCCurve.setVisible(bValue);
			}
			if (cValues[1] == 'F' || cValues[1] == 'T') {
				bValue = cValues[1] == 'T';
				DemOffCurvesCES.this.chckbxMCCurve.setEnabled(bValue);					
			}
			if (cValues[2] == 'F' || cValues[2] == 'T') {
				bValue = cValues[2] == 'T';
				DemOffCurvesCES.this.chckbxMCCurve.setSelected(bValue);
			}
			int iProbSpecsLastIndex = this.strProbSpecs[this.iProblem].length-1;			//note text for student to read will always be last line in spec table
			// The dialogue text is whatever sits at the row's final index, so a row needs entries
			// through index 30 for the controls above, plus the text after them.
			DemOffCurvesCES.this.econLabDialogue.setDialogueText(this.strProbSpecs[this.iProblem][iProbSpecsLastIndex]);
			DemOffCurvesCES.this.bProbSpecsRead = true;	//now that lab specs are read, it's ok to solve/graph model.
		}
	}
}
