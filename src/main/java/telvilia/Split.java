/*
 * Parses delimited text into int, double, boolean or string arrays. The typed parsers share
 * toString for trimming and splitting, and they mark entries that fail to parse rather than
 * throwing.
 */
package telvilia;

public class Split {
	public static int[] toInteger(String strInput, String strDelimiter) {
		if (strInput == null || strInput.equals("")) {
			return new int[0];
		} else {
			String[] strTempVec = toString(strInput, strDelimiter);
			int[] iReturn = new int[strTempVec.length];
			for (int i = 0; i < iReturn.length; i++) {
				try {
					// An unparsable entry becomes Integer.MIN_VALUE, so "3,x" gives {3,
					// MIN_VALUE}.
					iReturn[i] = Integer.valueOf(strTempVec[i].trim());
				} catch (Exception e) {
					iReturn[i] = Integer.MIN_VALUE;
				}

			}
			return iReturn;
		}
	}

	public static double[] toDouble(String strInput, String strDelimiter) {
		if (strInput == null || strInput.equals("")) {
			return new double[0];
		} else {
			String[] strTempVec = toString(strInput, strDelimiter);
			double[] dReturn = new double[strTempVec.length];
			for (int i = 0; i < dReturn.length; i++) {
				try {
					// Double.valueOf already ignores surrounding whitespace, and a bad entry
					// becomes NaN.
					dReturn[i] = Double.valueOf(strTempVec[i]);
				} catch (Exception e) {
					dReturn[i] = Double.NaN;
				}
			}
			return dReturn;
		}
	}

	public static boolean[] toBoolean(String strInput, String strDelimiter) {
		if (strInput == null || strInput.equals("")) {
			return new boolean[0];
		} else {
			String[] strTempVec = toString(strInput, strDelimiter);
			boolean[] bReturn = new boolean[strTempVec.length];
			for (int i = 0; i < bReturn.length; i++) {
				// Only "t" or "T" is true, so "true" or " T" gives false.
				bReturn[i] = strTempVec[i].toUpperCase().equals("T");
			}
			return bReturn;
		}
	}

	public static String[] toString(String strInput, String strDelimiter) {
		String strTemp = strInput.trim();
		// Collapsing runs of spaces lets a single-space delimiter split "1   2" into two entries.
		while (strTemp.indexOf("  ") >= 0) {
			strTemp = strTemp.replace("  ", " ");
		}
		// The delimiter is a regular expression, and trailing empty entries are dropped.
		return strTemp.split(strDelimiter);
	}
}
