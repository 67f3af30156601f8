package lordabex;

import telvilia.ColorAux;
import telvilia.swing.JGraph;
import telvilia.swing.JGraphCurveXYInterface;

// The offer curve (X(p), Y(p)): the bundles bought over the range of unit prices.
class PlotOfferCurve implements JGraphCurveXYInterface {

	DemAndOffCurvesModel m;
	//---------------------------
	PlotOfferCurve(DemAndOffCurvesModel m, JGraph graph, double[] dIndexMinMax, double[] dXMinMax, double[] dYMinMax) {
		this.m = m;
		graph.drawCurve(this, dIndexMinMax, 2, ColorAux.red);
	}
	//---------------------------
	public double[] calCurveYFromX(double dPriceX) {
		return new double[] {m.calGoodXFromPriceX(dPriceX), m.calGoodYFromPriceX(dPriceX)};
	}
}
