package telvilia.swing;

/**
 * The purpose of this class is to calculate the minimum axis value, the maximum
 * axis value, the lowest labeled value, the highest labeled value and the label
 * increment value from the minimum and maximum of the data values.
 * 
 */
public class JGraphAxis {
    /**
     * All of these are in data units once calculateAxisSpecs returns, because the iFactor scaling
     * is undone at its end.
     */
    double dAxisMinimum;
    double dAxisMaximum;
    double dLabelMinimum;
    double dLabelMaximum;
    double dLabelIncrement;
    int iNumberOfLabels;
    int iLabelDecimals;
    double dOtherAxis;

    /*--------------
       Constructors
    --------------*/
    public JGraphAxis(double dDataMinimum, double dDataMaximum,
            double dLabelDisplayFactor) {
        calculateAxisSpecs(dDataMinimum, dDataMaximum, dLabelDisplayFactor);
    }

    public JGraphAxis(double dDataMinimum, double dDataMaximum) {
        calculateAxisSpecs(dDataMinimum, dDataMaximum, 1.0);
    }

    /**
     * calDataMinimum and calDataMaximum read dValues[0], so the array must hold at least one
     * value.
     */
    public JGraphAxis(double[] dValues) {
        double dDataMinimum = calDataMinimum(dValues);
        double dDataMaximum = calDataMaximum(dValues);
        calculateAxisSpecs(dDataMinimum, dDataMaximum, 1.0);
    }

    /**
     * Each row must hold at least one value, for the same reason.
     */
    public JGraphAxis(double[][] dValues) {
        // Allows array to be jagged.
        double dDataMinimum = Double.MAX_VALUE;
        double dDataMaximum = -Double.MAX_VALUE;

        for (int i = 0; i < dValues.length; i++) {
            dDataMinimum = Math.min(dDataMinimum, calDataMinimum(dValues[i]));
            dDataMaximum = Math.max(dDataMaximum, calDataMaximum(dValues[i]));
        }
        calculateAxisSpecs(dDataMinimum, dDataMaximum, 1.0);
    }

    /*------------------
        Class methods
    -------------------*/
    public double calDataMinimum(double[] dValues) {
        double dReturn = dValues[0];
        for (int i = 1; i < dValues.length; i++) {
            dReturn = Math.min(dReturn, dValues[i]);
        }
        return dReturn;
    }

    public double calDataMaximum(double[] dValues) {
        double dReturn = dValues[0];
        for (int i = 1; i < dValues.length; i++) {
            dReturn = Math.max(dReturn, dValues[i]);
        }
        return dReturn;
    }

    public void calculateAxisSpecs(double dDataMinimum, double dDataMaximum,
            double dLabelDisplayFactor) {
        // dDataMinimum : global minimum on the axis being calculated
        // dDataMaximum : global maximum of the axis being calculated

        // Description of algorithm used.
        // axis minimum and maximum should be 'close' to data minimum and
        // maximum
        // label minimum and maximum should be 'close' to data minimum and
        // maximum
        // the range should be in a 'nice' modulo.
        // the label increments are 20, 25, 50, 100 or 200 scaled by a
        // power of 10.

        double dDownLimit = 1.0;
        double dUpLimit = 0.3;
        // Factional amount the axis minimum and maximum should be
        // displaced to 'fit' the range in 'nice' steppings.
        // if factor becomes too large then the pixel difference is too large.

        double dVisualAdjustmentFactor = 0.02; // 2% of the range

        double dDataMin = dDataMinimum;
        double dDataMax = dDataMaximum;

        // Scale all values to be one or greater; all zero stays zero
        int iFactor = 0;
        // Example: 0.003 and 0.045 become 0.3 and 4.5 with iFactor 2. The loop stops once either
        // value reaches 1, and the all-zero test keeps it from running forever.
        while ((dDataMin != 0.0 || dDataMax != 0.0) && (Math.abs(dDataMin) < 1.0) && (Math.abs(dDataMax) < 1.0)) {
            dDataMin *= 10.0;
            dDataMax *= 10.0;
            iFactor++;
        }

        // Equal values are widened by 0.5 each way, because a zero range would make log10 return
        // negative infinity.
        if (dDataMin >= dDataMax) {
            dDataMin -= 0.5;
            dDataMax += 0.5;
        }

        // Give a small border to the range of values to be displayed.
        double dVisualAdjustment = (dDataMax - dDataMin)
                * dVisualAdjustmentFactor;
        // All-positive data is never pushed below zero, and all-negative data is never pushed
        // above zero.
        if (dDataMin < 0.0) {
            dDataMin -= dVisualAdjustment;
        } else if (dDataMax > 0.0) {
            dDataMin = Math.max(0.0, dDataMin - (2 * dVisualAdjustment));
        }

        if (dDataMax > 0.0) {
            dDataMax += (2 * dVisualAdjustment);
        } else if (dDataMax < 0.0) {
            dDataMax = Math.min(0.0, dDataMax + (2 * dVisualAdjustment));
        }

        // Get the range of data
        double dRange = dDataMax - dDataMin;

        // Calculate the order of magnitude of the range
        double dLog10 = Math.log10(dRange);
        double dLog10Floor = Math.floor(dLog10);
        int iLog10Floor = (int) dLog10Floor;

        // Scale the range to be two significant figures greater than order of
        // magnitude.
        // ie: range 1.2345 (Order of magnitude 0) => 123.45
        double dScale = Math.pow(10.0, 2 - iLog10Floor);
        // After this step the range always lies in 100..999. Example: range 1.2345 gives dScale
        // 100 and dRange 123.
        dRange = Math.floor(dScale * dRange);

        // Fixed increments for labels
        int[] iLabelIncrements = { 20, 25, 50, 100, 200 };

        // Establish label increment
        int iLabel = iLabelIncrements.length - 1;
        // Picks the first increment whose seven steps exceed the range, so there are fewer than
        // seven intervals. Since 200*7 = 1400 exceeds any scaled range, the loop always breaks.
        // Example: 123 < 140 picks 20, which is 0.2 in data units.
        for (int i = 0; i < iLabelIncrements.length; i++) {
            if (!(dRange >= (iLabelIncrements[i] * 7))) {
                iLabel = i;
                break;
            }
        }
        dLabelIncrement = iLabelIncrements[iLabel] / dScale;

        // A positive minimum below one increment is pulled down so the axis and labels start at
        // zero.
        if ((dDataMin > 0) && (dDataMin < (dDownLimit * dLabelIncrement))) {
            dAxisMinimum = 0;
            dLabelMinimum = 0;
        } else {
            dAxisMinimum = dDataMin;
            dLabelMinimum = dLabelIncrement * Math.ceil(dDataMin
                    / dLabelIncrement);

        }

        dLabelMaximum = dLabelMinimum
                + (dLabelIncrement * Math.floor((dDataMax - dLabelMinimum)
                        / dLabelIncrement));

        // If the next label would lie more than 0.3 increment past the data, the axis ends at the
        // data. Otherwise it stretches to that label, which becomes the last one.
        if (((dLabelMaximum + dLabelIncrement) - dDataMax) > (dUpLimit * dLabelIncrement)) {
            dAxisMaximum = dDataMax;
        } else {
            dAxisMaximum = dLabelMaximum + dLabelIncrement;
            dLabelMaximum = dAxisMaximum;
        }

        iNumberOfLabels = (int) Math.round((dLabelMaximum - dLabelMinimum)
                / dLabelIncrement) + 1;

        // Where the other axis crosses: zero when this axis spans zero, otherwise the axis
        // minimum.
        if ((dAxisMinimum <= 0.0) && (dAxisMaximum > 0.0)) {
            dOtherAxis = 0;
        } else {
            dOtherAxis = dAxisMinimum;
        }

        // Establish label value decimal places.
        int iMaxDecimals = 5;
        // Counts the decimals the increment needs in display units, at most 5, then adds iFactor.
        // Example: an increment of 0.2 needs 1.
        double dLabelIncrementTest = dLabelIncrement / dLabelDisplayFactor;
        int iDecimals = 0;
        while (iDecimals < iMaxDecimals) {
            if (Math.abs(dLabelIncrementTest - Math.round(dLabelIncrementTest)) < 1.0e-5) {
                break;
            }
            dLabelIncrementTest *= 10;
            iDecimals++;
        }

        iLabelDecimals = iDecimals + iFactor;

        // Convert back
        double dFactor = Math.pow(10.0, iFactor);
        dLabelIncrement = dLabelIncrement / dFactor;
        dAxisMinimum = dAxisMinimum / dFactor;
        dLabelMinimum = dLabelMinimum / dFactor;

        dAxisMaximum = dAxisMaximum / dFactor;
        dLabelMaximum = dLabelMaximum / dFactor;
    }

    public double getLabelMinimum() {
        return dLabelMinimum;
    }

    public double getLabelMaximum() {
        return dLabelMaximum;
    }

    public double getLabelIncrement() {
        return dLabelIncrement;
    }

    public int getNumberOfLabels() {
        return iNumberOfLabels;
    }

    public int getLabelDecimals() {
        return iLabelDecimals;
    }
}
