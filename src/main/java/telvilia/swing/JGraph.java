package telvilia.swing;

import telvilia.FormattedOutput;
import telvilia.Split;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JLabel;

/**
 * A graph in data coordinates drawn into a JLabel that is shown in a window.  JGraphAxis gives the axis ends and
 * labels, JGraphPixel draws the pixels.  Points, lines and curves are clipped to the axes.
 */
public class JGraph {
	JLabel labelGraph;
	JGraphPixel graphPixel;
	JGraphAxis axisX;
	JGraphAxis axisY;
	String strXName;
	String strYName;
	public double dXAxisMinimum;
	public double dXAxisMaximum;
	public double dYAxisMinimum;
	public double dYAxisMaximum;
	int iXPixelLeft;
	int iXPixelRight;
	int iYPixelTop;
	int iYPixelBottom;
	int iCurveSteps = 1000;

	/**
	 * @param labelGraph The label drawn into
	 * @param strAxisDataRange "xmin ymin xmax ymax" of the data
	 * @param strAxisNames "XName YName"
	 */
	public JGraph(JLabel labelGraph, String strAxisDataRange, String strAxisNames) {
		double[] dRange = Split.toDouble(strAxisDataRange, " ");
		String[] strNames = Split.toString(strAxisNames, " ");
		this.labelGraph = labelGraph;
		this.strXName = strNames[0];
		this.strYName = strNames[1];
		axisX = new JGraphAxis(dRange[0], dRange[2]);
		axisY = new JGraphAxis(dRange[1], dRange[3]);
		dXAxisMinimum = axisX.dAxisMinimum;
		dXAxisMaximum = axisX.dAxisMaximum;
		dYAxisMinimum = axisY.dAxisMinimum;
		dYAxisMaximum = axisY.dAxisMaximum;
		try {
			graphPixel = new JGraphPixel(labelGraph);
		} catch (Exception exc) {
			throw new IllegalStateException("The label of a graph must be shown in a window", exc);
		}

		// Margins: tick labels left of and below the axes, the Y name above, the X name to the right.
		Rectangle rect = labelGraph.getBounds();
		int iAscent = graphPixel.getStringPixelHeight("X");
		int iYLabelWidth = Math.max(graphPixel.getStringPixelWidth(encodeLabel(axisY, axisY.dLabelMinimum)),
				graphPixel.getStringPixelWidth(encodeLabel(axisY, axisY.dLabelMaximum)));
		int iXLabelHalfWidth = graphPixel.getStringPixelWidth(encodeLabel(axisX, axisX.dLabelMaximum)) / 2;
		iXPixelLeft = iYLabelWidth + 6;
		iXPixelRight = rect.width - Math.max(graphPixel.getStringPixelWidth(strXName) + 6, iXLabelHalfWidth + 2);
		iYPixelTop = iAscent + 6;
		iYPixelBottom = rect.height - iAscent - 8;
	}

	private String encodeLabel(JGraphAxis axis, double dValue) {
		return FormattedOutput.encode(dValue, axis.iLabelDecimals);
	}

	int calXPixel(double dX) {
		return (int) Math.round(iXPixelLeft + (dX - dXAxisMinimum) / (dXAxisMaximum - dXAxisMinimum) * (iXPixelRight - iXPixelLeft));
	}

	int calYPixel(double dY) {
		return (int) Math.round(iYPixelBottom - (dY - dYAxisMinimum) / (dYAxisMaximum - dYAxisMinimum) * (iYPixelBottom - iYPixelTop));
	}

	public void drawAxes() {
		graphPixel.setLineWidth(1);
		graphPixel.setLineColor(Color.black);
		graphPixel.setFontColor(Color.black);
		int iXAxisYPixel = calYPixel(axisY.dOtherAxis);
		int iYAxisXPixel = calXPixel(axisX.dOtherAxis);
		graphPixel.drawLine(iXPixelLeft, iXAxisYPixel, iXPixelRight, iXAxisYPixel);
		graphPixel.drawLine(iYAxisXPixel, iYPixelTop, iYAxisXPixel, iYPixelBottom);
		for (int i = 0; i < axisX.iNumberOfLabels; i++) {
			double dX = axisX.dLabelMinimum + i * axisX.dLabelIncrement;
			int iXPixel = calXPixel(dX);
			graphPixel.drawLine(iXPixel, iXAxisYPixel, iXPixel, iXAxisYPixel + 3);
			graphPixel.drawString(encodeLabel(axisX, dX), iXPixel, iXAxisYPixel + 4, 'D');
		}
		for (int i = 0; i < axisY.iNumberOfLabels; i++) {
			double dY = axisY.dLabelMinimum + i * axisY.dLabelIncrement;
			int iYPixel = calYPixel(dY);
			graphPixel.drawLine(iYAxisXPixel - 3, iYPixel, iYAxisXPixel, iYPixel);
			graphPixel.drawString(encodeLabel(axisY, dY), iYAxisXPixel - 4, iYPixel, 'L');
		}
		graphPixel.drawString(strXName, iXPixelRight + 4, iXAxisYPixel, 'R');
		graphPixel.drawString(strYName, iYAxisXPixel, iYPixelTop - 4, 'U');
	}

	public void drawPoint(double dX, double dY, int iDiameter) {
		drawPoint(dX, dY, iDiameter, Color.black);
	}

	public void drawPoint(double dX, double dY, int iDiameter, Color color) {
		if (dX >= dXAxisMinimum && dX <= dXAxisMaximum && dY >= dYAxisMinimum && dY <= dYAxisMaximum) {
			graphPixel.setPointDiameter(iDiameter);
			graphPixel.setPointColor(color);
			graphPixel.drawPoint(calXPixel(dX), calYPixel(dY));
		}
	}

	/** Draws the line through (dX0, dY0) with the slope across the graph, and its label at its right end. */
	public void drawLineAndLabel(double dX0, double dY0, double dSlope, String strLabel, int iLineWidth, Color color) {
		double[] dEnds = drawLine(dXAxisMinimum, dY0 + dSlope * (dXAxisMinimum - dX0),
				dXAxisMaximum, dY0 + dSlope * (dXAxisMaximum - dX0), iLineWidth, color);
		if (dEnds != null) {
			graphPixel.setFontColor(color);
			graphPixel.drawString(strLabel, calXPixel(dEnds[2]) - graphPixel.getStringPixelWidth(strLabel) - 2, calYPixel(dEnds[3]) - 3);
		}
	}

	/**
	 * Draws a curve: curve.calCurveYFromX(dIndex) gives its point {x, y} for each index value from dIndexMinMax[0]
	 * to dIndexMinMax[1].  A point that is not finite breaks the curve.
	 */
	public void drawCurve(JGraphCurveXYInterface curve, double[] dIndexMinMax, int iLineWidth, Color color) {
		double[] dPrevious = null;
		for (int i = 0; i <= iCurveSteps; i++) {
			double dIndex = dIndexMinMax[0] + i * (dIndexMinMax[1] - dIndexMinMax[0]) / iCurveSteps;
			double[] dXY = curve.calCurveYFromX(dIndex);
			if (dPrevious != null) {
				drawLine(dPrevious[0], dPrevious[1], dXY[0], dXY[1], iLineWidth, color);
			}
			dPrevious = dXY;
		}
	}

	/** Draws the part of the segment inside the axes; returns its ends {x0, y0, x1, y1}, or null if none is inside. */
	double[] drawLine(double dX0, double dY0, double dX1, double dY1, int iLineWidth, Color color) {
		if (!Double.isFinite(dX0 + dY0 + dX1 + dY1)) {
			return null;
		}
		double dDX = dX1 - dX0;
		double dDY = dY1 - dY0;
		double[] dP = {-dDX, dDX, -dDY, dDY};
		double[] dQ = {dX0 - dXAxisMinimum, dXAxisMaximum - dX0, dY0 - dYAxisMinimum, dYAxisMaximum - dY0};
		double dT0 = 0;
		double dT1 = 1;
		for (int i = 0; i < 4; i++) {
			if (dP[i] == 0 && dQ[i] < 0) {
				return null;
			} else if (dP[i] < 0) {
				dT0 = Math.max(dT0, dQ[i] / dP[i]);
			} else if (dP[i] > 0) {
				dT1 = Math.min(dT1, dQ[i] / dP[i]);
			}
		}
		if (dT0 > dT1) {
			return null;
		}
		double[] dEnds = {dX0 + dT0 * dDX, dY0 + dT0 * dDY, dX0 + dT1 * dDX, dY0 + dT1 * dDY};
		graphPixel.setLineWidth(iLineWidth);
		graphPixel.setLineColor(color);
		graphPixel.drawLine(calXPixel(dEnds[0]), calYPixel(dEnds[1]), calXPixel(dEnds[2]), calYPixel(dEnds[3]));
		return dEnds;
	}

	public void setVisible(boolean bVisible) {
		labelGraph.setVisible(bVisible);
	}
}
