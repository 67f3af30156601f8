/*
 * Tests the graph drawing classes by reading back the pixels of a 300 by 200 label shown in a
 * frame. JGraphAxis is checked for its chosen ends and label steps without drawing anything.
 * JGraphPixel, JGraphHist and JGraph draw into the label, and image and countPixels then sample
 * the result for colours at computed positions. Each test gets a new frame from showLabel, and
 * closeFrame disposes it.
 */
package telvilia.swing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static telvilia.swing.SwingTestSupport.countPixels;
import static telvilia.swing.SwingTestSupport.image;
import static telvilia.swing.SwingTestSupport.onEdt;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class JGraphTest {
	JFrame frame;
	JLabel label;

	@Before
	public void showLabel() throws Exception {
		label = onEdt(() -> {
			JLabel labelGraph = new JLabel();
			// The label is placed by hand, so its size is known when the drawing classes read it.
			labelGraph.setBounds(0, 0, 300, 200);
			return labelGraph;
		});
		frame = SwingTestSupport.showFrame(320, 240, label);
	}

	@After
	public void closeFrame() throws Exception {
		onEdt(() -> frame.dispose());
	}

	@Test(timeout = 10000)
	public void axisGivesNiceEndsAndLabels() {
		JGraphAxis axis = new JGraphAxis(0, 150);
		assertEquals(0, axis.dAxisMinimum, 0);
		// The axis ends 4% above the largest value, going from 150 to 156, which leaves headroom
		// above the top label.
		assertEquals(156, axis.dAxisMaximum, 1e-9);
		assertEquals(25, axis.getLabelIncrement(), 1e-9);
		assertEquals(150, axis.getLabelMaximum(), 1e-9);
		// The labels run 0, 25, ..., 150, seven in all, with no decimals.
		assertEquals(7, axis.getNumberOfLabels());
		assertEquals(0, axis.getLabelDecimals());

		JGraphAxis axisSmall = new JGraphAxis(new double[] {.3, 0, .5});	// scaled up, then back
		assertEquals(.1, axisSmall.getLabelIncrement(), 1e-12);
		assertEquals(1, axisSmall.getLabelDecimals());
		// The same 4% headroom applies here, going from .5 to .52, with steps of .1 shown to one
		// decimal.
		assertEquals(.52, axisSmall.dAxisMaximum, 1e-12);

		// The rows are taken together, so the data spans -10 to 10.
		JGraphAxis axisBothSigns = new JGraphAxis(new double[][] {{-10, 3}, {10}});
		assertTrue(axisBothSigns.dAxisMinimum < -10);
		assertEquals(-10, axisBothSigns.getLabelMinimum(), 1e-9);
		assertEquals(5, axisBothSigns.getLabelIncrement(), 1e-9);
		// The other axis crosses this one at 0.
		assertEquals(0, axisBothSigns.dOtherAxis, 0);

		JGraphAxis axisZero = new JGraphAxis(new double[] {0, 0});	// all zero: not scaled up forever
		assertTrue(axisZero.dAxisMinimum < 0 && axisZero.dAxisMaximum > 0);
	}

	@Test
	public void pixelDrawsLinesPointsAndTextInItsColours() throws Exception {
		// Draws into the label straight away, which needs the label to be in a shown window, as
		// the end of the test checks.
		JGraphPixel pixel = new JGraphPixel(label);
		pixel.setLineColor(Color.red);
		pixel.drawLine(10, 10, 100, 10);
		pixel.setPointColor(Color.blue);
		pixel.setPointDiameter(5);
		pixel.drawPoint(200, 100);
		pixel.setFillColor(Color.green);
		pixel.fillPolygon(new int[] {250, 290, 290}, new int[] {150, 150, 190});
		pixel.drawString("Text", 20, 150, 'R');
		BufferedImage image = image(label);
		assertEquals(Color.red.getRGB(), image.getRGB(50, 10));
		// Two rows below the line there is nothing, so the line is thin.
		assertEquals(Color.white.getRGB(), image.getRGB(50, 12));
		// The point is centred on the pixel given.
		assertEquals(Color.blue.getRGB(), image.getRGB(200, 100));
		// (285, 160) lies inside the triangle: at y 160, the slanted edge from (250, 150) to (290,
		// 190) is at x 260.
		assertEquals(Color.green.getRGB(), image.getRGB(285, 160));
		// Widths add up, so measuring a string has no fixed overhead per call.
		assertEquals(pixel.getStringPixelWidth("Text") * 2, pixel.getStringPixelWidth("TextText"));
		// The text appears in black.
		assertTrue(countPixels(label, Color.black) > 0);
		try {
			// A label that was never shown has no image, so construction must throw.
			new JGraphPixel(new JLabel());		// not in a window: no image to draw in
			assertTrue(false);
		} catch (Exception exc) {
			// expected
		}
	}

	@Test
	public void histogramBarHeightsFollowTheCounts() throws Exception {
		JGraphHist hist = new JGraphHist(label, 1, 1);
		// The histogram supplies the counts array, which is filled here; bar 3 stays at 0.
		int[] iCounts = hist.setNumberOfBars(4);
		iCounts[0] = 1;
		iCounts[1] = 2;
		iCounts[2] = 4;
		// Bar 2 is coloured red, and the others keep the default black.
		hist.setColorMiddle(2, 2, Color.red);
		hist.graphHistogram(iCounts);
		BufferedImage image = image(label);
		int[] iHeights = new int[4];
		for (int iBar = 0; iBar < 4; iBar++) {
			// The middle pixel column of each bar.
			int iX = hist.iXPixelBarBegin + iBar * hist.iXPixelsPerBar + hist.iXPixelsPerBar / 2;
			// Counts the non-white pixels from the top down to the x axis row.
			for (int iY = 0; iY < hist.iXAxisYPixelValue; iY++) {
				if (image.getRGB(iX, iY) != Color.white.getRGB()) {
					iHeights[iBar]++;
				}
			}
		}
		assertEquals(0, iHeights[3]);
		// Heights follow the counts 1, 2 and 4, within one pixel of rounding.
		assertEquals(2 * iHeights[0], iHeights[1], 1);
		assertEquals(4 * iHeights[0], iHeights[2], 1);
		int iXMiddleBar = hist.iXPixelBarBegin + 2 * hist.iXPixelsPerBar + hist.iXPixelsPerBar / 2;
		// Sampled two pixels above the axis, which lies inside each bar drawn here.
		assertEquals(Color.red.getRGB(), image.getRGB(iXMiddleBar, hist.iXAxisYPixelValue - 2));
		int iXFirstBar = hist.iXPixelBarBegin + hist.iXPixelsPerBar / 2;
		assertEquals(Color.black.getRGB(), image.getRGB(iXFirstBar, hist.iXAxisYPixelValue - 2));

		JGraphHist histByWidth = new JGraphHist(label, 1, 1);
		// Fixes the width per bar instead of the number of bars; the 15 below is half of this 30.
		int[] iCountsByWidth = histByWidth.setPixelsPerBar(30);
		iCountsByWidth[0] = 1;
		histByWidth.graphHistogram(iCountsByWidth);
		assertEquals(Color.black.getRGB(), image(label).getRGB(histByWidth.iXPixelBarBegin + 15, histByWidth.iXAxisYPixelValue - 2));
	}

	@Test
	public void graphMapsDataToPixelsInsideItsMargins() throws Exception {
		// The data spans x up to 150 and y up to 10, as the points below assume.
		JGraph graph = new JGraph(label, "0 0 150 10", "X Px");
		graph.drawAxes();
		// The axis ends map exactly onto the plot's edge pixels.
		assertEquals(graph.iXPixelLeft, graph.calXPixel(graph.dXAxisMinimum));
		assertEquals(graph.iXPixelRight, graph.calXPixel(graph.dXAxisMaximum));
		assertEquals(graph.iYPixelBottom, graph.calYPixel(graph.dYAxisMinimum));
		assertEquals(graph.iYPixelTop, graph.calYPixel(graph.dYAxisMaximum));
		// The plot area lies strictly inside the label, leaving a margin on every side.
		assertTrue(graph.iXPixelLeft > 0 && graph.iXPixelRight < 300 && graph.iYPixelTop > 0 && graph.iYPixelBottom < 200);

		graph.drawPoint(75, 5, 6, Color.red);
		// Without a colour, the point is black.
		graph.drawPoint(75, 2, 6);
		BufferedImage image = image(label);
		assertEquals(Color.red.getRGB(), image.getRGB(graph.calXPixel(75), graph.calYPixel(5)));
		assertEquals(Color.black.getRGB(), image.getRGB(graph.calXPixel(75), graph.calYPixel(2)));
		int iLeftMiddle = (graph.calXPixel(0) + graph.calXPixel(75)) / 2;
		// Halfway between x 0 and the point, the row is still white, so the point stays small.
		assertEquals(Color.white.getRGB(), image.getRGB(iLeftMiddle, graph.calYPixel(5)));
	}

	@Test
	public void graphDrawsItsAxesInBlackOneWideAfterAWideColouredLine() throws Exception {
		JGraph graph = new JGraph(label, "0 0 150 10", "X Px");
		Color colorLine = new Color(0, 128, 0);
		// A wide line drawn before the axes, away from them.
		graph.drawLine(10, 8, 20, 8, 3, colorLine);
		int iLinePixels = countPixels(label, colorLine);
		graph.drawAxes();
		// Drawing the axes changed none of the line's pixels.
		assertEquals(iLinePixels, countPixels(label, colorLine));
		BufferedImage image = image(label);
		// Halfway between the first two label positions, so that no tick covers the sample.
		int iXBetweenTicks = graph.calXPixel(graph.axisX.dLabelMinimum + graph.axisX.dLabelIncrement / 2);
		int iXAxisYPixel = graph.calYPixel(graph.axisY.dOtherAxis);
		assertEquals(Color.black.getRGB(), image.getRGB(iXBetweenTicks, iXAxisYPixel));
		// The axis is black and one pixel thick: the row above it is white.
		assertEquals(Color.white.getRGB(), image.getRGB(iXBetweenTicks, iXAxisYPixel - 1));
	}

	@Test
	public void graphClipsPointsLinesAndCurvesToItsAxes() throws Exception {
		JGraph graph = new JGraph(label, "0 0 150 10", "X Px");
		graph.drawAxes();
		graph.drawPoint(200, 5, 6, Color.blue);
		graph.drawPoint(Double.NaN, 5, 6, Color.blue);
		// A point past the end of the x axis and a point with NaN are both left out.
		assertEquals(0, countPixels(label, Color.blue));

		// drawLine returns the clipped endpoints: -10 and 300 are cut to 0 and the axis maximum.
		assertArrayEquals(new double[] {0, 5, graph.dXAxisMaximum, 5}, graph.drawLine(-10, 5, 300, 5, 1, Color.blue), 1e-9);
		double dYMax = graph.dYAxisMaximum;
		// The line is y = 20 - x. It enters at the top, where x = 20 - dYMax, and leaves at y 0,
		// where x is 20.
		assertArrayEquals(new double[] {20 - dYMax, dYMax, 20, 0}, graph.drawLine(0, 20, 30, -10, 1, Color.blue), 1e-9);
		// A line wholly outside the axes, or one with a NaN or infinite end, draws nothing and
		// returns null.
		assertNull(graph.drawLine(200, 0, 300, 10, 1, Color.blue));
		assertNull(graph.drawLine(0, 0, 10, Double.NaN, 1, Color.blue));
		assertNull(graph.drawLine(0, 0, Double.POSITIVE_INFINITY, 5, 1, Color.blue));

		Color colorLine = new Color(0, 128, 0);
		graph.drawLineAndLabel(0, 30, -1, "L", 3, colorLine);		// enters at the top, leaves at the bottom
		Color colorCurve = new Color(128, 0, 128);
		// a curve from x = 0 to 150 at y = 8, with no points for x in 60..90
		graph.drawCurve(dIndex -> new double[] {dIndex, (dIndex > 60 && dIndex < 90) ? Double.NaN : 8}, new double[] {0, 150}, 1, colorCurve);
		BufferedImage image = image(label);
		// Every pixel in the two colours must lie within two pixels of the plot area, which allows
		// for the line's width.
		for (int iX = 0; iX < image.getWidth(); iX++) {
			for (int iY = 0; iY < image.getHeight(); iY++) {
				int iRGB = image.getRGB(iX, iY);
				if (iRGB == colorLine.getRGB() || iRGB == colorCurve.getRGB()) {
					assertTrue(iX + "," + iY, iX >= graph.iXPixelLeft - 2 && iX <= graph.iXPixelRight + 2
							&& iY >= graph.iYPixelTop - 2 && iY <= graph.iYPixelBottom + 2);
				}
			}
		}
		int iYCurve = graph.calYPixel(8);
		assertEquals(colorCurve.getRGB(), image.getRGB(graph.calXPixel(30), iYCurve));
		// At x 75 the curve has no points, so the gap stays white.
		assertEquals(Color.white.getRGB(), image.getRGB(graph.calXPixel(75), iYCurve));
		assertEquals(colorCurve.getRGB(), image.getRGB(graph.calXPixel(120), iYCurve));

		// Hiding the graph hides its label.
		onEdt(() -> graph.setVisible(false));
		assertFalse(label.isVisible());
	}
}
