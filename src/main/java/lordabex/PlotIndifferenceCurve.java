package lordabex;

import telvilia.ColorAux;
import telvilia.swing.JGraph;
import telvilia.swing.JGraphCurveXYInterface;

// The indifference curve through the current bundle: X runs over the bundles bought in the range of prices (unit
// prices, or lot prices from 0 to the income), Y keeps the utility of the current bundle.
class PlotIndifferenceCurve implements JGraphCurveXYInterface {

	DemAndOffCurvesModel m;
	double dUtility;
	//---------------------------
	PlotIndifferenceCurve(DemAndOffCurvesModel m, JGraph graph, double[] dIndexMinMax, double[] dXMinMax, double[] dYMinMax) {
		this.m = m;
		this.dUtility = m.calUtilityFromPriceX(m.dPriceX);
		graph.drawCurve(this, dIndexMinMax, 2, ColorAux.blue);
	}
	//---------------------------
	public double[] calCurveYFromX(double dPriceX) {
		double dGoodX = m.calGoodXFromPriceX(dPriceX);
		double dGoodY = m.calGoodYFromUtilityAndGoodX(dUtility, dGoodX);
		return new double[] {dGoodX, dGoodY < 0 ? Double.NaN : dGoodY};	// no point below the X axis: a break
	}
}
