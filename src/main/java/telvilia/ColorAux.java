/*
 * Named colours for the graphs: five reuse java.awt.Color constants and three are mixed from RGB
 * components, so callers need only this class.
 */
package telvilia;

import java.awt.Color;

public class ColorAux {
	public static final Color black = Color.black;
	public static final Color blue = Color.blue;
	public static final Color darkGreen = new Color(0, 128, 0);
	public static final Color darkRed = new Color(160, 0, 0);
	public static final Color lightGray = Color.lightGray;
	public static final Color paleBlue = new Color(210, 230, 255);
	public static final Color red = Color.red;
	public static final Color white = Color.white;
}
