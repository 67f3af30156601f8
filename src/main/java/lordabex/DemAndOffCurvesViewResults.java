/*
 * Reads the X, Y and price values and the model through view.c, writes each result label of the
 * view as a two-decimal number, then has the graph results redraw.
 */
package lordabex;

import telvilia.FormattedOutput;

class DemAndOffCurvesViewResults {

	DemOffCurvesCES view;
	DemAndOffCurvesGraphResults graphResults;
	//---------------------------
	DemAndOffCurvesViewResults(DemOffCurvesCES view) {
		this.view = view;
		// The graph part is built once per view and reused on every report.
		this.graphResults = new DemAndOffCurvesGraphResults(view);
	}
	// --------------------------
	public void reportAndGraphResults() {
		DemAndOffCurvesModel m = view.c.m;
		double dGoodX = view.c.getdGoodXScrollBarValue();
		double dGoodY = view.c.getdGoodYScrollBarValue();
		double dPrice = view.c.getdEconLabValuePriceX();
		view.lblGoodX.setText("X = " + encode(dGoodX));
		view.lblGoodY.setText("Y = " + encode(dGoodY));
		view.lblGoodUtil.setText("U(X, Y) = " + encode(m.calUtilityFromGoodXAndGoodY(dGoodX, dGoodY)));
		view.lblPriceX1.setText("PriceX = " + encode(m.calTR(dGoodX, dPrice) / dGoodX));	// price per unit, of a lot too
		view.lblUtilIcome.setText("U(0, I) = " + encode(m.dUtility0));
		view.lblMC.setText("MC = " + encode(view.c.getdEconLabValueUnitCost()));
		view.lblMRS.setText("MRS = " + encode(m.calMRSFromGoodXAndGoodY(dGoodX, dGoodY)));
		view.lblMRDemand.setText("Monop MR = " + encode(m.calMarginalRevenueFromDemandCurve(dPrice)));
		view.lblSlopeOffer.setText("Slope Off = " + encode(m.calOfferCurveDerivative(dPrice)));
		view.lblTR.setText("TR = " + encode(m.calTR(dGoodX, dPrice)));
		view.lblTC.setText("TC = " + encode(m.calTC(dGoodX)));
		view.lblProfit.setText("Profit = " + encode(m.calProfit(dGoodX, dPrice)));
		graphResults.graphResults();
	}
	//---------------------------
	private String encode(double dValue) {
		// A NaN from the model shows as NA rather than as a number, so a result that cannot be
		// computed stays readable.
		return Double.isNaN(dValue) ? "NA" : FormattedOutput.encode(dValue, 2);
	}
}
