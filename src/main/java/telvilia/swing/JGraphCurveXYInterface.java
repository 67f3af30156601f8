/*
 * Contract for computing an array of Y values of a curve at a given X.
 */
package telvilia.swing;

public interface JGraphCurveXYInterface {

   double[] calCurveYFromX(double dX);

}
