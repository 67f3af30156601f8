package telvilia;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class FormatLargeStringValue {
	
	// string input is a large number: 123456789123456789, .00000000001234567, -12345678 etc.
	//     internal processing replaces large values with scientific notation, for example, 1.234568e17

	public static String formatStringValue(int iMaxNbrOfIncludedDigits, int iMaxNbrOfLeadingFractionZeros, double dValue) {
		
		// The plain string avoids exponent notation, so digit positions can be counted.
		// stripTrailingZeros turns "1200.50" into "1200.5".
		String strValue = BigDecimal.valueOf(dValue).toPlainString();
		
		// remove trailing fraction zeros
		strValue = (new BigDecimal(strValue)).stripTrailingZeros().toPlainString();
		
		String strPattern = constructPattern(iMaxNbrOfIncludedDigits, iMaxNbrOfLeadingFractionZeros, strValue);
		
		NumberFormat numFormat = new DecimalFormat(strPattern);
		String strFormattedValue = numFormat.format(dValue);
		
		return strFormattedValue;
	} //formatStringValue	
	
	public static String constructPattern(int iMaxNbrOfIncludedDigits, int iMaxNbrOfLeadingFractionZeros, String strValue) {
		String strAbsValue = strValue; 
		if (strAbsValue.startsWith("-"))
			strAbsValue = strValue.substring(1);
		// The leading "0." becomes ".", so a decimal point at index 0 marks a fraction.
		if (strAbsValue.startsWith("0."))		// a fraction; zero itself keeps its digit
			strAbsValue = strAbsValue.substring(1);
		int iDecimalPointIndex = strAbsValue.indexOf(".");
		if (iDecimalPointIndex < 0) {
			strAbsValue += ".";
			iDecimalPointIndex = strAbsValue.indexOf(".");
		}
		
		char cAbsValue[] = strAbsValue.toCharArray();
		
		// This index counts the '.' too. In ".00123" it is 3, which means 2 leading zeros.
		int iFirstNonZeroIndex = 0;
		for (int i = 0; i < cAbsValue.length; i++) {
			if (Character.isDigit(cAbsValue[i])) {
				if (cAbsValue[i] != '0') {
					iFirstNonZeroIndex = i;
					break;
				}
			}
		}//for
					
		String strPattern = ""; 
		boolean bFraction = (iDecimalPointIndex == 0);
		boolean bExponentPatternFraction = bFraction && ((iFirstNonZeroIndex - 1) > iMaxNbrOfLeadingFractionZeros); 
		boolean bExponentPatternWholeNbr = (iDecimalPointIndex > iMaxNbrOfIncludedDigits);
		boolean bExponentPattern = (bExponentPatternFraction || bExponentPatternWholeNbr);
		if (bExponentPattern) {
			
			strPattern = "#.";
			
			// leading number includes only non-zero values
			for (int i = 0; i < iMaxNbrOfIncludedDigits - 1; i++)
				strPattern += "#";
			strPattern += "E";
			
			// exponent value - ignore sign and leading "E"
			int iExponentValue = iDecimalPointIndex - iFirstNonZeroIndex - (bFraction ? 0 : 1); 
			int iExponentDigits = String.valueOf(Math.abs(iExponentValue)).length();
			for (int i = 0; i < iExponentDigits; i++)
				strPattern += "0";

			return strPattern;
		}//if
		
		// include to left of decimal point plus decimal point itself
		int iNbrOfIncludedChars = iMaxNbrOfIncludedDigits + 1;

		if (bFraction) {
			strPattern = ".";
			iNbrOfIncludedChars--;
		}
		
		// include to right of decimal point
		for (int i = 0; i < iNbrOfIncludedChars; i++) 
			if ((i + iFirstNonZeroIndex) != iDecimalPointIndex)
				strPattern += "#";
			else
				strPattern += ".";
		
		return strPattern;
	}//constructPattern
	
}//class
