/*
 * Redraws two charts from the view's check boxes and the model's results at the current price: an
 * offer-curve chart of Y against X and a demand chart of price against X. Each call builds fresh
 * JGraph objects with axes, then layers the selected curves, lines and points on top. The model's
 * cal methods use inputs cached by its last calculateAll, so that must run before graphResults.
 */
package lordabex;

import telvilia.ColorAux;
import telvilia.swing.JGraph;

import javax.swing.JCheckBox;

class DemAndOffCurvesGraphResults {

	DemOffCurvesCES view;
	JGraph graphOffCurve;
	JGraph graphDemCurve;
	double[] dParameters;
	//---------------------------
	DemAndOffCurvesGraphResults(DemOffCurvesCES view) {
		this.view = view;
	}
	// --------------------------
	public void graphResults() {
		String strAxisDataRangeOffCurve = "0 0 150 400";
		String strAxisNamesOffCurve = "X Y";
		graphOffCurve = new JGraph(view.graphOffCurve, strAxisDataRangeOffCurve, strAxisNamesOffCurve);
		graphOffCurve.drawAxes();
		String strAxisDataRangeDemCurve = "0 0 150 10";
		String strAxisNamesDemCurve = "X Px";
		graphDemCurve = new JGraph(view.graphDemCurve, strAxisDataRangeDemCurve, strAxisNamesDemCurve);
		graphDemCurve.drawAxes();
		// X and Y for the marked points come from the same cached model state at this price.
		double dPrice = view.c.getdEconLabValuePriceX();
		double dGoodX = view.c.m.calGoodXFromPriceX(dPrice);
		double dGoodY = view.c.m.calGoodYFromPriceX(dPrice);
		double dIncome = view.c.getdEconLabValueIncome();
		// The demand chart is hidden in lot mode, and plotGraph also refuses its curves there.
		graphDemCurve.setVisible(view.c.isbUnitSolution());
		if (plotGraph(false, view.chckbxDemandCurve)) {
			double[] dXMinMax = {graphDemCurve.dXAxisMinimum, graphDemCurve.dXAxisMaximum};
			double[] dYMinMax = {graphDemCurve.dYAxisMinimum, graphDemCurve.dYAxisMaximum};
			double[] dIndexMinMax = dYMinMax.clone();	// the price range, not the Y range
			// The upper end is fixed at 50 whatever the axis maximum is, so curves are traced for
			// prices from the axis minimum up to 50.
			dIndexMinMax[1] = 50;
			new PlotDemandCurve(view.c.m, graphDemCurve, dIndexMinMax, dXMinMax, dYMinMax);
			graphDemCurve.drawPoint(dGoodX,dPrice,10,ColorAux.red);
		}
		if (plotGraph(false, view.chckbxMRCurve)) {
			double[] dXMinMax = {graphDemCurve.dXAxisMinimum, graphDemCurve.dXAxisMaximum};
			double[] dYMinMax = {graphDemCurve.dYAxisMinimum, graphDemCurve.dYAxisMaximum};
			double[] dIndexMinMax = dYMinMax.clone();	// the price range, not the Y range
			dIndexMinMax[1] = 50;
			new PlotMarRevCurve(view.c.m,graphDemCurve, dIndexMinMax, dXMinMax, dYMinMax);
			// With equal weights, elasticity 2, income 100 and price 1, this gives 1 + 50·(-1/75)
			// = 1/3.
			double dMR = view.c.m.calMarginalRevenueFromDemandCurve(dPrice);
			graphDemCurve.drawPoint(dGoodX,dMR,10,ColorAux.darkRed);
   		}
		if (plotGraph(true, view.chckbxIndiffCurve)) {
			double[] dXMinMax = {graphOffCurve.dXAxisMinimum, graphOffCurve.dXAxisMaximum};
			double[] dYMinMax = {graphOffCurve.dYAxisMinimum, graphOffCurve.dYAxisMaximum};
			double[] dIndexMinMax = new double[2];
			// Unit mode indexes curves by price up to 50, because the axis maximum copied on the
			// previous line is overwritten. Lot mode runs from 0 to income, for example 0 to 100
			// when income is 100.
			if (view.c.isbUnitSolution()) {
				dIndexMinMax[0] = graphDemCurve.dYAxisMinimum; 
				dIndexMinMax[1] = graphDemCurve.dYAxisMaximum;
				dIndexMinMax[1] = 50;
			} else {
				dIndexMinMax[0] = 0;
				dIndexMinMax[1] = view.c.getdEconLabValueIncome();
			}		
			new PlotIndifferenceCurve(view.c.m, graphOffCurve, dIndexMinMax, dXMinMax, dYMinMax);
			graphOffCurve.drawPoint(dGoodX,dGoodY,10);
  		}
		if (plotGraph(false, view.chckbxBudgetLine)) {
			// The line starts at (0, income) with slope minus price, so income 100 and price 2
			// reach the X axis at 50.
			graphOffCurve.drawLineAndLabel(0, dIncome, -dPrice, "Bud",2,ColorAux.darkGreen);
	
		}
		// Iso-profit skips plotGraph, so it can appear in lot mode too; the line passes through
		// the current bundle with slope minus unit cost.
		if (view.chckbxIsoProfit.isSelected()) {
			graphOffCurve.drawLineAndLabel(dGoodX, dGoodY, -view.c.getdEconLabValueUnitCost(), "Iso",2,ColorAux.darkRed);
	
		}
		if (plotGraph(false, view.chckbxMCCurve)) {
			graphDemCurve.drawLineAndLabel(0, view.c.getdEconLabValueUnitCost(), 0, "MC",2,ColorAux.darkGreen);
	
		}
		if (plotGraph(false, view.chckbxOfferCurve)) {
			double[] dXMinMax = {graphOffCurve.dXAxisMinimum, graphOffCurve.dXAxisMaximum};
			double[] dYMinMax = {graphOffCurve.dYAxisMinimum, graphOffCurve.dYAxisMaximum};
			// The range starts from the demand chart's X minimum, and its upper end is then
			// overwritten to 50.
			double[] dIndexMinMax = {graphDemCurve.dXAxisMinimum, graphDemCurve.dYAxisMaximum};
			dIndexMinMax[1] = 50;
			new PlotOfferCurve(view.c.m, graphOffCurve, dIndexMinMax, dXMinMax, dYMinMax);
			graphOffCurve.drawPoint(dGoodX,dGoodY,10,ColorAux.red);
		}
	}
	 //--------------------------------------------------------------
    private boolean plotGraph(boolean bCompatableWithLotSolution, JCheckBox checkBox){
    	// In unit mode any checked box plots; in lot mode only a caller passing true can plot,
    	// which here is the indifference curve alone.
    	boolean bPlotGraph = checkBox.isSelected();
    	if (!view.c.isbUnitSolution()) {
    		bPlotGraph = bCompatableWithLotSolution && checkBox.isSelected();
    	}
    	return bPlotGraph;
    }
}
