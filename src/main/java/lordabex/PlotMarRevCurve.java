package lordabex;

import telvilia.ColorAux;
import telvilia.swing.JGraph;
import telvilia.swing.JGraphCurveXYInterface;

// The monopolist's marginal revenue curve (X(p), MR(p)) over the range of unit prices.
class PlotMarRevCurve implements JGraphCurveXYInterface {

	DemAndOffCurvesModel m;
	//---------------------------
	PlotMarRevCurve(DemAndOffCurvesModel m, JGraph graph, double[] dIndexMinMax, double[] dXMinMax, double[] dYMinMax) {
		this.m = m;
		graph.drawCurve(this, dIndexMinMax, 2, ColorAux.darkRed);
	}
	//---------------------------
	public double[] calCurveYFromX(double dPriceX) {
		return new double[] {m.calGoodXFromPriceX(dPriceX), m.calMarginalRevenueFromDemandCurve(dPriceX)};
	}
}
