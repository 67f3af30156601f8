package telvilia.swing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Draws into an off-screen image sized to the label's bounds at construction and shown as the
 * label's icon. The color setters only store a color, which each draw call applies just before
 * drawing. The image keeps its size if the label is resized later.
 */
public class JGraphPixel
	{
	JLabel       labelGraph;
	Graphics2D     graphicsImage;
	FontMetrics  fontMetricsImage;
	
	int iRectWidth;
	int iRectHeight;	
	Color uiFontColor  = Color.black;
	Color uiPointColor = Color.black;
	Color uiLineColor  = Color.black;
	Color uiFillColor  = Color.black;

	// Default font.
	
	String strFontName = "Dialog";  int iFontStyle = Font.PLAIN;  int iFontSize   = 12;

	int iPointDiameter = 3;
	
	//========================================================================
	//
	// Function: JGraphPixel
	//  Scope:   Public
	//
	// Description:
	//  Constructor for JGraphPixel.
	//
	//========================================================================
	
	public JGraphPixel( JLabel labelParam ) throws Exception
		{
		labelGraph = labelParam;

		// The label must already have its final size and be displayable. Otherwise createImage
		// returns null and the cast line below throws.
		Rectangle rect = labelGraph.getBounds();
		iRectWidth  = rect.width;
		iRectHeight = rect.height; 
		
		Image offImage = labelGraph.createImage( iRectWidth, iRectHeight );
		
        graphicsImage = (Graphics2D) offImage.getGraphics();

		// Must run before any string measurement or drawString call, because fontMetricsImage
		// stays null until this sets it.
		addFontToImage();

	    // The label icon is assigned to the image for display.
	    ImageIcon imageIcon = new ImageIcon( offImage );
	    labelGraph.setIcon( imageIcon );
        
        // This ensures the label is initialized with all white pixels.
		graphicsImage.setColor( Color.white );
		// The icon wraps this same image, so filling after setIcon still shows white. The current
		// color is left white, but every draw method sets its own color first.
		graphicsImage.fillRect( 0, 0, iRectWidth, iRectHeight );
		}
		
	//========================================================================
	//
	// Function: addFontToImage
	//  Scope:   Private
	//
	// Description:
	//  Add the current font to the image.  The font attributes are: font 
	//  name, style and size.
	//
	//========================================================================
	
	private void addFontToImage()
		{
		// Construct the new font.
		Font f = new Font( strFontName, iFontStyle, iFontSize );
		
		// Add the new font to the graphics context.
		graphicsImage.setFont( f );

		// Install the new font metrics for calculations in methods returning
		// string width.
		fontMetricsImage = graphicsImage.getFontMetrics();
		}
		
	//========================================================================
	//
	// Function: setFontName
	//  Scope:   Public
	//
	// Description:
	//  Sets the current font name.
	//
	//========================================================================
	
	public void setFontName( String strFontName )
		{
		// Each font setter rebuilds the font and its metrics, so widths measured afterwards match
		// the text that is drawn.
		this.strFontName = strFontName; addFontToImage();
		}
		
	//========================================================================
	//
	// Function: setFontStyle
	//  Scope:   Public
	//
	// Description:
	//  Sets the current font style.
	//
	//========================================================================
	
	public void setFontStyle( int iFontStyle )
		{
		this.iFontStyle = iFontStyle; addFontToImage();
		}
		
	//========================================================================
	//
	// Function: setFontSize
	//  Scope:   Public
	//
	// Description:
	//  Sets the current font size.
	//
	//========================================================================
	
	public void setFontSize( int iFontSize )
		{
		this.iFontSize = iFontSize; addFontToImage();
		}

	//========================================================================
	//
	// Function: setFontColor
	//  Scope:   Public
	//
	// Description:
	//  Sets the current font color.
	//
	//========================================================================
	
	public void setFontColor( Color uiColor )
		{
		uiFontColor = uiColor;
		}
		
	//========================================================================
	//
	// Function: getStringPixelHeight
	//  Scope:   Public
	//
	// Description:
	//  Get the pixel height (font ascent) using the current font.
	//
	//========================================================================
	
	public int getStringPixelHeight( String str )
		{
		// The string is ignored. The height is the ascent of the current font, the same for every
		// string, and excludes descenders.
		int iHeight = fontMetricsImage.getAscent();
		return iHeight;
		}

	//========================================================================
	//
	// Function: getStringPixelWidth
	//  Scope:   Public
	//
	// Description:
	//  Get the pixel width for the string argument.
	//
	//========================================================================
	
	public int getStringPixelWidth( String str )
		{
		int iWidth = fontMetricsImage.stringWidth( str );
		return iWidth;
		}
		
	//========================================================================
	//
	// Function: setLineColor
	//  Scope:   Public
	//
	// Description:
	//  Sets the current pen color for drawLine() and drawPolygon().
	//
	//========================================================================
	
	public void setLineColor( Color uiColor )
		{
		uiLineColor = uiColor;
		}

	//========================================================================
	//
	// Function: setFillColor
	//  Scope:   Public
	//
	// Description:
	//  Sets the current fill color for fillPolygon().
	//
	//========================================================================
	
	public void setFillColor( Color uiColor )
		{
		uiFillColor = uiColor;
		}
		
	//========================================================================
	//
	// Function: setLineWidth
	//  Scope:   Public
	//
	// Description:
	//  Set the line width to use for drawing shapes.
	//
	//========================================================================
	
	public void setLineWidth( int iLineWidth )
		{
		// The stroke stays on the shared graphics for all later drawLine and drawPolygon calls. It
		// does not affect fills, points or text.
		graphicsImage.setStroke( new BasicStroke( iLineWidth ) );
		}

	//========================================================================
	//
	// Function: setPointColor
	//  Scope:   Public
	//
	// Description:
	//  Sets the current point color for drawPoint().
	//
	//========================================================================
	
	public void setPointColor( Color uiColor )
		{
		uiPointColor = uiColor;
		}

	// ======================================================================
	//  Function:    setPointDiameter
	//  Scope:       Public
	// ----------------------------------------------------------------------
	//  Description:
	//   Sets the point diameter to use when drawing a point.
	// ======================================================================
 
	public void setPointDiameter( int iPointDiameter )
		{
		// Only read at drawing time, so points drawn earlier keep their size.
		this.iPointDiameter = iPointDiameter;
		}

	//========================================================================
	//
	// Function: drawString
	//  Scope:   Public
	//
	// Description:
	//  Draws the string argument at ( iX, iY ) with the current font 
	//  attirbutes.  strOffset sets the position of the string with respect to 
	//  ( iX, iY ).
	//
	//========================================================================
	
	public void drawString( String str, int iX, int iY, String strOffset )
		{
		// strOffset is a list, use the first character to determine the 
		// offset.
		char cOffsets[] = strOffset.toCharArray();
		// strOffset must be non-empty, or indexing element 0 throws. Only the first character is
		// used.
		drawString( str, iX, iY, cOffsets[ 0 ] );
		}

	//========================================================================
	//
	// Function: drawString
	//  Scope:   Public
	//
	// Description:
	//  Draws the string argument at ( iX, iY ) with the current font 
	//  attirbutes.  cOffset sets the position of the string with respect to 
	//  ( iX, iY ).
	//
	//========================================================================
	
	public void drawString( String str, int iX, int iY, char cOffset )
		{
		// Use the last returned font metrics to calculate the string offset.
		// Otherwise, the fonts may be mismatched.
		
		switch( cOffset )
			{
			// Centered horizontally with the baseline at iY, so the text sits above the point. A
			// 40 pixel wide string moves iX left by 20.
			case 'U':
			case '^':
				iX -= fontMetricsImage.stringWidth( str ) / 2;
				break;
				
			// Centered horizontally, and moving down by the ascent puts the top of the text at iY.
			case 'D':
			case '_':
				iX -= fontMetricsImage.stringWidth( str ) / 2;
				iY += fontMetricsImage.getAscent();
				break;

			// The right edge of the text ends at iX and it is centered vertically on the ascent.
			// Any character not listed draws with the baseline and left edge at ( iX, iY ).
			case 'L':
			case '<':
				iX -= fontMetricsImage.stringWidth( str );
				iY += fontMetricsImage.getAscent() / 2;
				break;

			case 'R':
			case '>':
				iY += fontMetricsImage.getAscent() / 2;
				break;
			}
		
		// Call the actual function which draws the string.
		drawString( str, iX, iY );
		}

	//========================================================================
	//
	// Function: drawString
	//  Scope:   Public
	//
	// Description:
	//  Draws the string argument at ( iX, iY ) with the current font 
	//  attirbutes.
	//
	//========================================================================
	
	public void drawString( String str, int iX, int iY )
		{
		// Set the font color.
		graphicsImage.setColor( uiFontColor );

		// Draw the string.
		graphicsImage.drawString( str, iX, iY );
		}
	         
	// ======================================================================
	//  Function:    drawPoint
	//  Scope:       Public
	// ----------------------------------------------------------------------
	//  Description:
	//   Draws a point at the given pixel location in the current point color.
	// ======================================================================
 
	public void drawPoint( int iX0, int iY0 )
		{
		graphicsImage.setColor( uiPointColor );
		// Centers the oval with integer division. Diameter 3 at (10, 10) covers 9 to 11, but
		// diameter 4 starts at 8 and covers 8 to 11, so even sizes sit half a pixel up and left.
		graphicsImage.fillOval( iX0 - iPointDiameter / 2, iY0 - iPointDiameter / 2, iPointDiameter, iPointDiameter );
		}

	// ======================================================================
	//  Function:    drawLine
	//  Scope:       Public
	// ----------------------------------------------------------------------
	//  Description:
	//   Draws a line from iX0, iY0 to iX1, iY1 in the current pen color.
	// ======================================================================
 
	public void drawLine( int iX0, int iY0, int iX1, int iY1 )
		{
		graphicsImage.setColor( uiLineColor );
		graphicsImage.drawLine( iX0, iY0, iX1, iY1 );
		}

	// ======================================================================
	//  Function:    drawPolygon
	//  Scope:       Public
	// ----------------------------------------------------------------------
	//  Description:
	//   Draws the polygon at iXs, iYs in the current pen color.
	// ======================================================================
 
	public void drawPolygon( int[] iXs, int[] iYs )
		{
		graphicsImage.setColor( uiLineColor );
		// The point count comes from iXs, so iYs must be at least as long.
		graphicsImage.drawPolygon( iXs, iYs, iXs.length );
		}
		
	// ======================================================================
	//  Function:    fillPolygon
	//  Scope:       Public
	// ----------------------------------------------------------------------
	//  Description:
	//   Draws a polygon at iXs, iYs in the current fill color.
	// ======================================================================
 
	public void fillPolygon( int[] iXs, int[] iYs )
		{
		graphicsImage.setColor( uiFillColor );
		graphicsImage.fillPolygon( iXs, iYs, iXs.length );
		}
  }
