/*
 * Holds the input values and display flags that a DemOffCurvesCES view and a DemAndOffCurvesModel
 * exchange, and ties the two together. Construction builds the model, then the view with this
 * controller, then loads the view's specs and repaints it. Callers write inputs through the
 * setters. calculateAll then hands control to the model. The model reads elasticity, weights,
 * income, default income, unit cost, price and the unit-solution flag back through the getters,
 * and writes the two computed scroll-bar quantities through their setters. Until set, every field
 * holds Java's default of zero or false.
 */
package lordabex;

//-----------------------------------------------
class DemAndOffCurvesControlleCES {

	/**
	 * View built by the constructor; DemAndOffCurvesGraphResults reaches this controller back
	 * through the view's c field.
	 */
	DemOffCurvesCES v;
	/**
	 * The model keeps its own copies of the inputs, refreshed only when calculateAll runs, so a
	 * setter change here reaches the model's cal methods only after the next calculateAll.
	 */
	DemAndOffCurvesModel m;
	/**
	 * Raw elasticity of substitution; the model replaces any value strictly between 0.99 and 1.01
	 * with 1.001 in its own copy, but this field keeps what was set.
	 */
	double dEconLabValueElastSub;
	double dEconLabValueAlphaX;
	double dEconLabValueAlphaY;
	/**
	 * Budget for the model's formulas. In lot mode the graph code also uses it as the upper end of
	 * the index range for indifference curves.
	 */
	double dEconLabValueIncome;
	/**
	 * Price of X; the graphs use it for the budget-line slope and the height of the red demand
	 * point, and pass it to the model's quantity formulas.
	 */
	double dEconLabValuePriceX;
	/**
	 * Cost per unit of X; drawn as a flat MC line on the demand graph and as the negative slope of
	 * the iso-profit line, and multiplied by X in the model's total cost.
	 */
	double dEconLabValueUnitCost;
	/**
	 * Copied into the model by calculateAll alongside the live income value.
	 */
	double dIncomeDefault;
	boolean bGraphphOffCurve;
	boolean bGraphphDemCurve;
	/**
	 * Quantity of X the model found at the current price; written by the model's calculateAll, so
	 * it stays stale after an input setter until calculateAll runs again.
	 */
	double dGoodXScrollBar;
	/**
	 * Matching quantity of Y, written in the same calculateAll step as X.
	 */
	double dGoodYScrollBar;
	boolean bLabelGoodY;
	/**
	 * These flags only store and return values here; the shown graph code decides what to draw
	 * from the view's check boxes directly, not from these fields or the two check-box flags
	 * further down.
	 */
	boolean bRadioButtonDemandCurve;
	boolean bRadioButtonBudgetLine;
	boolean bRadioButtonIndiffCurve;
	boolean bRadioButtonOfferCurve;
	boolean bRadioButtonMRCurve;
	boolean bLabelMRDemand;
	boolean bLabelSlopeOffer;
	LordaBex parent;
	boolean bLabelTR;
	boolean bLabelTotalCost;
	boolean bLabelProfit;
	boolean bRadioButtonUnit;
	boolean bRadioButtonLot;
	boolean bLabelTC;
	boolean bLabelGoodUtil;
	boolean bLabelPriceX1;
	boolean bLabelUtilIcome;
	/**
	 * True selects the per-unit demand solution and false the lot solution, where the price buys a
	 * whole lot. The demand graph's visibility, which curves may be plotted and the model's
	 * quantity formulas all branch on it.
	 */
	boolean bUnitSolution;
	boolean bLabelMC;
	boolean bLabelMRS;
	boolean bCheckBoxIsoProfit;
	boolean bCheckBoxMCCurve;

	// ---------------------------------------------
	DemAndOffCurvesControlleCES(LordaBex parent, String strLabTitle, String strLabProjectName, 
			String strSpecsFileNameExt, String strModuleName) { 
		// Java requires the delegating call first, so the model and view are built and the specs
		// loaded before parent is assigned; parent is still null during all of that work.
		this(strLabTitle, strLabProjectName, strSpecsFileNameExt, strModuleName);
		this.parent = parent;
	}
	// ---------------------------------------------
	DemAndOffCurvesControlleCES(String strLabTitle, String strLabProjectName, 
			String strSpecsFileNameExt, String strModuleName) { //constructor

		// Building the model first means m is already set when the view constructor and
		// initializeSpecs receive this controller; the model constructor only stores the
		// reference.
		m = new DemAndOffCurvesModel(this);
		v = new DemOffCurvesCES(this, strLabTitle);          // create a View
		// -----------------------------------------------------
		v.initializeSpecs(strLabProjectName,strSpecsFileNameExt, strModuleName);
		// -----------------------------------------------------
		v.repaint();
	}

	/********************************************/
	// Accessors and mutators for the values shared between the view and the model
	/********************************************/
	protected boolean isbUnitSolution() {
		// The graph code reads this getter directly, while the model's own bUnitSolution copy
		// matches it only after calculateAll.
		return bUnitSolution;
	}
	// -----------------------------------------------------------
	protected void setbUnitSolution(boolean bUnitSolution) {
		this.bUnitSolution = bUnitSolution;
	}
	// -----------------------------------------------------------
	protected double getdGoodXScrollBarValue() {
		// The X setter is named setdGoodXScrollBar, without the Value suffix used by this getter
		// and by both Y accessors.
		return dGoodXScrollBar;
	}
	// -----------------------------------------------------------
	protected void setdGoodXScrollBar(double dGoodXScrollBar) {
		this.dGoodXScrollBar = dGoodXScrollBar;
	}
	// -----------------------------------------------------------
	protected double getdGoodYScrollBarValue() {
		return dGoodYScrollBar;
	}
	// -----------------------------------------------------------
	protected void setdGoodYScrollBarValue(double dGoodYScrollBar) {
		this.dGoodYScrollBar = dGoodYScrollBar;
	}
	// -----------------------------------------------------------
	protected double getdEconLabValueElastSub() {
		return dEconLabValueElastSub;
	}
	// -----------------------------------------------------------
	protected void setdEconLabValueElastSub(double dEconLabValueElastSub) {
		this.dEconLabValueElastSub = dEconLabValueElastSub;
	}
	// -----------------------------------------------------------
	protected boolean getbGraphphOffCurve() {
		return bGraphphOffCurve;
	}
	// -----------------------------------------------------------
	protected void setbGraphphOffCurve(boolean bGraphphOffCurve) {
		this.bGraphphOffCurve =bGraphphOffCurve;
	}
	// -----------------------------------------------------------
	protected boolean getbGraphphDemCurve() {
		return bGraphphDemCurve;
	}
	// -----------------------------------------------------------
	protected void setbGraphphDemCurve(boolean bGraphphDemCurve) {
		this.bGraphphDemCurve = bGraphphDemCurve;
	}
	// -----------------------------------------------------------
	protected double getdEconLabValueAlphaX() {
		return dEconLabValueAlphaX;
	}
	// -----------------------------------------------------------
	protected void setdEconLabValueAlphaX(double dEconLabValueAlphaX) {
		this.dEconLabValueAlphaX = dEconLabValueAlphaX;
	}
	// -----------------------------------------------------------
	protected double getdEconLabValueAlphaY() {
		return dEconLabValueAlphaY;
	}
	// -----------------------------------------------------------
	protected void setdEconLabValueAlphaY(double dEconLabValueAlphaY) {
		this.dEconLabValueAlphaY = dEconLabValueAlphaY;
	}
	// -----------------------------------------------------------
	protected double getdEconLabValueIncome() {
		// Also read directly by the graph code for the budget line's intercept, bypassing the
		// model's copy.
		return dEconLabValueIncome;
	}
	// -----------------------------------------------------------
	protected void setdEconLabValueIncome(double dEconLabValueIncome) {
		this.dEconLabValueIncome = dEconLabValueIncome;
	}
	// -----------------------------------------------------------
	protected double getdIncomeDefault() {
		return dIncomeDefault;
	}
	// -----------------------------------------------------------
	protected void setdIncomeDefault(double dIncomeDefault) {
		this.dIncomeDefault = dIncomeDefault;
	}
	// -----------------------------------------------------------
	protected double getdEconLabValuePriceX() {
		// The graph code passes this price to the model's cal methods, which combine it with the
		// other inputs cached at the last calculateAll.
		return dEconLabValuePriceX;
	}
	// -----------------------------------------------------------
	protected void setdEconLabValuePriceX(double dEconLabValuePriceX) {
		this.dEconLabValuePriceX = dEconLabValuePriceX;
	}
	// -----------------------------------------------------------
	protected boolean getbRadioButtonDemandCurve() {
		return bRadioButtonDemandCurve;
	}
	// -----------------------------------------------------------
	protected void setbRadioButtonDemandCurve(boolean bRadioButtonDemandCurve) {
		this.bRadioButtonDemandCurve = bRadioButtonDemandCurve;
	}
	// -----------------------------------------------------------
	protected boolean getbRadioButtonBudgetLine() {
		return bRadioButtonBudgetLine;
	}
	// -----------------------------------------------------------
	protected void setbRadioButtonBudgetLine(boolean bRadioButtonBudgetLine) {
		this.bRadioButtonBudgetLine = bRadioButtonBudgetLine;
	}
	// -----------------------------------------------------------
	protected boolean getbRadioButtonIndiffCurve() {
		return bRadioButtonIndiffCurve;
	}
	// -----------------------------------------------------------
	protected void setbRadioButtonIndiffCurve(boolean bRadioButtonIndiffCurve) {
		this.bRadioButtonIndiffCurve = bRadioButtonIndiffCurve;
	}
	// -----------------------------------------------------------
	protected boolean getbRadioButtonOfferCurve() {
		return bRadioButtonOfferCurve;
	}
	// -----------------------------------------------------------
	protected void setbRadioButtonOfferCurve(boolean bRadioButtonOfferCurve) {
		this.bRadioButtonOfferCurve = bRadioButtonOfferCurve;
	}
	// -----------------------------------------------------------
	protected boolean getbRadioButtonMRCurve() {
		return bRadioButtonMRCurve;
	}
	// -----------------------------------------------------------
	protected void setbRadioButtonMRCurve(boolean bRadioButtonMRCurve) {
		this.bRadioButtonMRCurve = bRadioButtonMRCurve;
	}
	// -----------------------------------------------------------
	protected boolean getbLabelMRDemand() {
		return bLabelMRDemand;
	}
	// -----------------------------------------------------------
	protected void setbLabelMRDemand(boolean bLabelMRDemand) {
		this.bLabelMRDemand = bLabelMRDemand;
	}
	// -----------------------------------------------------------
	protected boolean getbLabelSlopeOffer() {
		return bLabelSlopeOffer;
	}
	// -----------------------------------------------------------
	protected void setbLabelSlopeOffer(boolean bLabelSlopeOffer) {
		this.bLabelSlopeOffer = bLabelSlopeOffer;
	}
	// -----------------------------------------------------------
	protected double getdEconLabValueUnitCost() {
		return dEconLabValueUnitCost;
	}
	// -----------------------------------------------------------
	protected void setdEconLabValueUnitCost(double dEconLabValueUnitCost) {
		this.dEconLabValueUnitCost = dEconLabValueUnitCost;
	}
	// -----------------------------------------------------------
	protected boolean getbLabelTR() {
		return bLabelTR;
	}
	// -----------------------------------------------------------
	protected void setbLabelTR(boolean bLabelTR) {
		this.bLabelTR = bLabelTR;
	}
	// -----------------------------------------------------------
	protected boolean getbLabelTotalCost() {
		return bLabelTotalCost;
	}
	// -----------------------------------------------------------
	protected void setbLabelTotalCost(boolean bLabelTotalCost) {
		this.bLabelTotalCost = bLabelTotalCost;
	}
	// -----------------------------------------------------------
	protected boolean getbLabelProfit() {
		return bLabelProfit;
	}
	// -----------------------------------------------------------
	protected void setbLabelProfit(boolean bLabelProfit) {
		this.bLabelProfit = bLabelProfit;
	}
	// -----------------------------------------------------------
	protected boolean getbRadioButtonUnit() {
		return bRadioButtonUnit;
	}
	// -----------------------------------------------------------
	protected void setbRadioButtonUnit(boolean bRadioButtonUnit) {
		this.bRadioButtonUnit = bRadioButtonUnit;
	}
	// -----------------------------------------------------------
	protected boolean getbRadioButtonLot() {
		return bRadioButtonLot;
	}
	// -----------------------------------------------------------
	protected void setbRadioButtonLot(boolean bRadioButtonLot) {
		this.bRadioButtonLot = bRadioButtonLot;
	}
	// -----------------------------------------------------------
	protected boolean getbLabelTC() {
		return bLabelTC;
	}
	// -----------------------------------------------------------
	protected void setbLabelTC(boolean bLabelTC) {
		this.bLabelTC = bLabelTC;
	}
	// -----------------------------------------------------------
	protected boolean getbLabelGoodUtil() {
		return bLabelGoodUtil;
	}
	// -----------------------------------------------------------
	protected void setbLabelGoodUtil(boolean bLabelGoodUtil) {
		this.bLabelGoodUtil = bLabelGoodUtil;
	}
	// -----------------------------------------------------------
	protected boolean getbLabelPriceX1() {
		return bLabelPriceX1;
	}
	// -----------------------------------------------------------
	protected void setbLabelPriceX1(boolean bLabelPriceX1) {
		this.bLabelPriceX1 = bLabelPriceX1;
	}
	// -----------------------------------------------------------
	protected boolean getbLabelUtilIcome() {
		return bLabelUtilIcome;
	}
	// -----------------------------------------------------------
	protected void setbLabelUtilIcome(boolean bLabelUtilIcome) {
		this.bLabelUtilIcome = bLabelUtilIcome;
	}
	// -----------------------------------------------------------
	protected boolean getbLabelMC() {
		return bLabelMC;
	}
	// -----------------------------------------------------------
	protected void setbLabelMC(boolean bLabelMC) {
		this.bLabelMC = bLabelMC;
	}
	// -----------------------------------------------------------
	protected boolean getbLabelMRS() {
		return bLabelMRS;
	}
	// -----------------------------------------------------------
	protected void setbLabelMRS(boolean bLabelMRS) {
		this.bLabelMRS = bLabelMRS;
	}
	// -----------------------------------------------------------
	protected boolean getbCheckBoxIsoProfit() {
		return bCheckBoxIsoProfit;
	}
	// -----------------------------------------------------------
	protected void setbCheckBoxIsoProfit(boolean bCheckBoxIsoProfit) {
		this.bCheckBoxIsoProfit = bCheckBoxIsoProfit;
	}
	// -----------------------------------------------------------
	protected boolean getbCheckBoxMCCurve() {
		return bCheckBoxMCCurve;
	}
	// -----------------------------------------------------------
	protected void setbCheckBoxMCCurve(boolean bCheckBoxMCCurve) {
		this.bCheckBoxMCCurve = bCheckBoxMCCurve;
	}
	// -----------------------------------------------------------
	protected void calculateAll() {
		// Pulls every input through these getters, turns the elasticity into the CES exponent, and
		// pushes the resulting X and Y back into the scroll-bar fields; call it after changing
		// inputs and before reading those two values or drawing.
		m.calculateAll();
	}
}
