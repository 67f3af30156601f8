/*
 * Draws itself in its constructor: the graph calls calCurveYFromX for each price across
 * dIndexMinMax, and the model turns each price into a quantity.
 */
package lordabex;

import telvilia.ColorAux;
import telvilia.swing.JGraph;
import telvilia.swing.JGraphCurveXYInterface;

// The demand curve (X(p), p) over the range of unit prices.
class PlotDemandCurve implements JGraphCurveXYInterface {

	DemAndOffCurvesModel m;
	//---------------------------
	PlotDemandCurve(DemAndOffCurvesModel m, JGraph graph, double[] dIndexMinMax, double[] dXMinMax, double[] dYMinMax) {
		this.m = m;
		graph.drawCurve(this, dIndexMinMax, 2, ColorAux.blue);
	}
	//---------------------------
	public double[] calCurveYFromX(double dPriceX) {
		// The price is the index, yet the point puts the quantity first and the price second, so
		// price lies on the Y axis.
		return new double[] {m.calGoodXFromPriceX(dPriceX), dPriceX};
	}
}
