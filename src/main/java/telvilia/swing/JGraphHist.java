/*
 * Draws a bar histogram onto the image held by the JGraphPixel parent, sized from the bounds of
 * the given label. The constructor reserves text-line bands for the header above and the footer
 * below the x axis. setPixelsPerBar or setNumberOfBars must be called first: it fixes the bar
 * width and returns the counts array that the caller fills and then passes to graphHistogram.
 * setHeader, setFooter and setColorMiddle add titles, bar labels and a highlighted run of bars.
 */
package telvilia.swing;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JLabel;

public class JGraphHist extends JGraphPixel {
	
	int iImageWidth;
	int iImageHeight; 
	int iCountMax = 0;
	boolean bFill = true;
	boolean bPaint = false;
	
	int iXAxisBegin;
	int iXAxisYPixelValue;
	int[] iCounts; 
	int iXPixelsPerBar;
	int iXPixelBarBegin;
	int iXAxisLength;
	int iXAxisMargin;
	int iYPixelHeader;
	int iYPixelFooter;
	int iYPixelsBody;
	
	int iColorLeftBar = -1;  
	int iColorRightBar = -1;
	Color colorMiddle;
	
	Color cBackground = Color.white;
	Color cForeground = Color.black;
		
	public JGraphHist(JLabel labelHistogram,int iLinesHeader,int iLinesFooter) 
			throws Exception {
		super(labelHistogram);
		Rectangle rect = labelHistogram.getBounds();
		iImageWidth = rect.width;
		iImageHeight = rect.height;
		
		// The margin is 1/40 of the width. For a 400-pixel width this gives 10, so the axis is 380
		// pixels long and starts at x=10.
		iXAxisMargin = (int) (iImageWidth/40.0);
		iXAxisLength = iImageWidth-2*iXAxisMargin;
		
		int iStringPixelHeight = getStringPixelHeight("X");
		iXAxisBegin = (iImageWidth-iXAxisLength)/2;
		// The x axis sits on the top edge of the footer band, one text line high per footer line.
		iXAxisYPixelValue = iImageHeight-iLinesFooter*iStringPixelHeight;

		iYPixelHeader = iLinesHeader*iStringPixelHeight;
		iYPixelFooter = iImageHeight-iLinesFooter*iStringPixelHeight;
		iYPixelsBody = iYPixelFooter-iYPixelHeader;
		
	}
	
	public void setBackground(Color c) {
		cBackground = c;
	}
	public void setForeground(Color c) {
		cForeground = c;
	}
	
	public int[] setPixelsPerBar(int iXPixelsPerBar) {
		this.iXPixelsPerBar = iXPixelsPerBar;
		// The bar area is the axis less one more margin on each side. With 4-pixel bars this gives
		// (380-20)/4 = 90 bars, centred by starting at (400-360)/2 = 20.
		iCounts = new int[(iXAxisLength-2*iXAxisMargin)/iXPixelsPerBar];
		iXPixelBarBegin = (iImageWidth-iXPixelsPerBar*iCounts.length)/2;
		initializeLeftAndRightColors();
		return iCounts;
	}
	public int[] setNumberOfBars(int iNumberOfBars) {
		// The bar width is rounded. With 50 bars it is round(360/50) = 7 pixels, so the bars span
		// 350 pixels and start at x=25.
		iXPixelsPerBar = (int) Math.round((iXAxisLength-2*iXAxisMargin)/((double) iNumberOfBars));
		iCounts = new int[iNumberOfBars];
		iXPixelBarBegin = (iImageWidth-iXPixelsPerBar*iCounts.length)/2;
		initializeLeftAndRightColors();
		return iCounts;
	}
	private void initializeLeftAndRightColors() {
		// Puts the left index past the last bar, so no bar gets the middle colour until
		// setColorMiddle is called.
		iColorLeftBar= iCounts.length+1;
		iColorRightBar= -1;
	}
	
	/**
	 * Bars from iColorLeftBar to iColorRightBar, both included, are filled with colorMiddle. The
	 * other bars use the foreground colour.
	 */
	public void setColorMiddle(int iColorLeftBar,int iColorRightBar,
			Color colorMiddle) {
		this.iColorLeftBar = iColorLeftBar;
		this.iColorRightBar = iColorRightBar;
		this.colorMiddle = colorMiddle;
	}

	public void setHeader(String strHeader) {
		setHeader(strHeader,0);
	}
	public void setHeader(String strHeader,int iLine) {
		int iXPixel = iImageWidth/2-getStringPixelWidth(strHeader)/2;
		int iYPixel = (iLine+1)*getStringPixelHeight("X");
		graphicsImage.setColor(cForeground);
		graphicsImage.drawString(strHeader, iXPixel, iYPixel 
				);
	}
	
	public void setFooter(String strFooter,int iBar) {
		setFooter(strFooter,iBar,0);
	}
	/**
	 * Centres a label under bar iBar. With bars starting at 20 and 4 pixels wide, bar 3 has its
	 * centre at 34, so a 20-pixel label starts at x=24. A label that would reach the right edge is
	 * not drawn.
	 */
	public void setFooter(String strFooter,int iBar,int iLine) {
		int iLengthHalf = getStringPixelWidth(strFooter)/2;
		int iXPixel = iXPixelBarBegin+iBar*iXPixelsPerBar+
				iXPixelsPerBar/2-iLengthHalf;
		if (iXPixel<0) {	// iXPixel is the label's left edge
			iXPixel = 0;
		}
		if ((iXPixel+2*iLengthHalf)>=iImageWidth) {
			return;
		}
		int iYPixel = 
			iYPixelFooter+(iLine+1)*getStringPixelHeight("X");
		graphicsImage.setColor(cForeground);
		graphicsImage.drawString(strFooter, iXPixel, iYPixel);
	}
	
	public void graphHistogram(int[] iCounts) {
		
		
		int iCountMax = 0;
		for (int i=0;i<iCounts.length;i++) {
			iCountMax=Math.max(iCountMax,iCounts[i]); 
		}
		// Scales the tallest bar to 95% of the height between the header and the axis, but never
		// above 25 pixels per count.
		double dYPixelsPerCount = 
			0.95*(iXAxisYPixelValue-iYPixelHeader)/iCountMax;
		dYPixelsPerCount = Math.min(dYPixelsPerCount, 25.0);
		
		drawLine(iXAxisBegin,iXAxisYPixelValue,iXAxisBegin+iXAxisLength,
				iXAxisYPixelValue);
		
		int iXPixel = iXPixelBarBegin;
		
		setFillColor(cForeground);
		
		for (int i=0;i<iCounts.length;i++) {
			
			// The fill colour changes only at the start and just after the end of the highlighted
			// run, so it carries over to the bars in between.
			if (i == iColorLeftBar) {
				setFillColor(colorMiddle);
			} else if (i==(iColorRightBar+1)) {
				setFillColor(cForeground);
			}
			
			int iHeight = 
				(int) Math.round(dYPixelsPerCount*iCounts[i]);
			int[] iXs = new int[4];
			int[] iYs = new int[4];
			// The corners are top-left, bottom-left, bottom-right and top-right, so each bar rises
			// from the axis by its scaled count.
			iXs[0] = iXPixel;
			iXs[1] = iXPixel;
			iXs[2] = iXPixel+iXPixelsPerBar;
			iXs[3] = iXPixel+iXPixelsPerBar;
			
			iYs[0] = iXAxisYPixelValue-iHeight;
			iYs[1] = iXAxisYPixelValue;
			iYs[2] = iXAxisYPixelValue;
			iYs[3] = iXAxisYPixelValue-iHeight;
			super.fillPolygon(iXs,iYs);
			iXPixel += iXPixelsPerBar;
		}
		
		
	}
	

}
