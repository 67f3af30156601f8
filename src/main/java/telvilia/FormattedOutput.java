/*
 * Turns int and double values into display strings with fixed decimal places, thousands commas, a
 * dollar prefix, and left or right padding to a fixed width. Number-to-text methods build the
 * digits, insertCommas groups them, and the String overload of encode pads last, replacing any
 * result wider than the field with asterisks. Negative signs from encode and encodeDollars use the
 * shared Unicode minus constants.
 */
package telvilia;

public class FormattedOutput {

	/**
	 * Code point of the Unicode minus sign; its string form is prepended by encode and
	 * encodeDollars and recognised by insertCommas.
	 */
	final static Character charUnicodeMinusSign = 8722;
	final static String strUnicodeMinusSign = charUnicodeMinusSign.toString();

  public static String encodeWithCommas(int iValue, String strJustify,
      int iFieldLength) {
    // Pads first, then insertCommas trims that padding, so the text is padded again after the
    // commas widen it; 1234567 becomes 1,234,567 before the final justify.
    String strOut = encode(iValue, strJustify, iFieldLength);
    strOut = FormattedOutput.insertCommas(strOut);
    strOut = encode(strOut, strJustify, iFieldLength);
    return strOut;
  }

  public static String encode(int iValue, String strJustify, int iFieldLength)  {
    String strOut = encode(iValue);
    strOut = FormattedOutput.encode(strOut, strJustify, iFieldLength);
    return strOut;
  }
  
  public static String encode(int iValue) {
    // Digits come from the absolute value so that the Unicode minus, not the hyphen from
    // Integer.toString, can lead.
    String strOut = Integer.toString(Math.abs(iValue));
    if (iValue < 0) {
    	strOut = strUnicodeMinusSign + strOut;
    }
    return strOut;
  }

  public static String encodeDollarsAndCents(double dValue, String strJustisfy,
      int iFieldLength) {
    String strOut = encodeDollarsAndCents(dValue);
    strOut = encode(strOut, strJustisfy, iFieldLength);
    return strOut;
  }

  public static String encodeDollarsAndCents(double dValue) {
    String strOut = FormattedOutput.encodeDollars(dValue, 2);
    return strOut;
  }

  public static String encodeDollars(double dValue, int iDecimals) {
    // The sign goes in front of the dollar sign: -1234.5 with 2 decimals gives −$1,234.50.
    String strOut = "$" + FormattedOutput.encodeWithCommas(Math.abs(dValue), iDecimals);
    if (dValue < 0) {
    	strOut = strUnicodeMinusSign + strOut;
    }
    return strOut;
  }

  public static String encodeWithCommas(double dValue, String strJustify,
      int iFieldLength, int iDecimals) {
    String strOut = FormattedOutput.encodeWithCommas(dValue, iDecimals);
    strOut = encode(strOut, strJustify, iFieldLength);
    return strOut;
  }

  public static String encodeWithCommas(double dValue, int iDecimals) {
    String strOut = encode(dValue, iDecimals);
    if (dValue > 0) {
      strOut = insertCommas(strOut);
    } else if (dValue < 0) {
      // encode put a one-character minus first, so commas are inserted into the rest and the sign
      // is attached again.
      String strTemp = insertCommas(strOut.substring(1));
      strOut = strOut.substring(0, 1) + strTemp;
    }
    return strOut;
  }

  public static String encode(double dValue, String strJustify,
      int iFieldLength, int iDecimals) {
    String strOut = encode(dValue, iDecimals);
    strOut = encode(strOut, strJustify, iFieldLength);
    return strOut;
  }

  public static String encode(double dValue, int iDecimals) {
    double dValueAbs = Math.abs(dValue);

    // Scale, round half up, and keep the digits as a whole number: 3.14159 with 2 decimals gives
    // 314.
    double dFactor = Math.pow(10, iDecimals);
    double dTemp = dValueAbs * dFactor;
    dTemp = Math.round(dTemp);
    long lTemp = (long) dTemp;

    String strTemp = Long.toString(lTemp);
    // Left-pad so that at least iDecimals digits exist; values below one get no leading zero, so
    // 0.5 with 2 decimals gives .50.
    for (int i = strTemp.length(); i < iDecimals; i++) {
      strTemp = "0" + strTemp;
    }

    char[] cTemp = strTemp.toCharArray();
    String strOut = "";
    for (int i = 0; i < cTemp.length; i++) {
      // The point goes before the last iDecimals digits; with zero decimals the condition never
      // holds and no point is written.
      if (cTemp.length - iDecimals == i) {
        strOut = strOut + ".";
      }
      strOut = strOut + Character.toTitleCase(cTemp[i]);
    }

    if (dValue < 0) {
    	strOut =  strUnicodeMinusSign + strOut;
      // A negative value that rounds to zero is returned without its sign.
      if (strOut.startsWith(strUnicodeMinusSign + ".") || strOut.equals(strUnicodeMinusSign + "0")) {
        // Checks from index 2, past the sign and the next character; −0.004 with 2 decimals
        // becomes .00 because every remaining digit is zero.
        for (int i = 2; i < strOut.length(); i++) {
          char cTest = strOut.charAt(i);
          if (cTest != '0') {
            return strOut;
          }
        }
        return strOut.substring(1);
      }
    }
    return strOut;
  }

  public static String encode(String strInput, String strJustify,
      int iFieldLength) {
    String strOut = strInput;
    int iInputLength = strInput.length();
    if (iInputLength < iFieldLength) {
      // Only the first letter of strJustify matters, L or R in either case; any other letter
      // leaves the text unpadded, and strJustify must be non-empty whenever padding is needed.
      String strTest = strJustify.substring(0, 1);
      if (strTest.equalsIgnoreCase("L")) {
        for (int i = iInputLength; i < iFieldLength; i++) {
          strOut = strOut + " ";
        }
      } else if (strTest.equalsIgnoreCase("R")) {
        for (int i = iInputLength; i < iFieldLength; i++) {
          strOut = " " + strOut;
        }
      }
    }
    // Text longer than the field is replaced by asterisks, not truncated.
    strOut = checkFieldLength(strOut, iFieldLength);
    return strOut;
  }

  /**
   * Allow input either as either scientific notation or
   * decimal notation, and with or without a negative sign.
   * 
   * @param dValue
   *          input value can be negative.
   * @param iFieldLength
   *          are the exactly number of character to which to format the input
   *          value
   */
  public static String encodeDecOrExp(double dValue, int iFieldLength) {
    String strFormattedValue = "";

    String strNegativeSign = "";
    if (dValue < 0) {
      strNegativeSign = "-";
    }
    double dAbsValue = Math.abs(dValue);
    String strAbsValue = String.valueOf(dAbsValue);
    // If the text fits as Java prints it, it is returned as is, with the hyphen sign not counted
    // against the width.
    if (strAbsValue.length() <= iFieldLength) {
      return strNegativeSign + strAbsValue;
    }

    int iSciNotationE = strAbsValue.indexOf("E");
    if (iSciNotationE >= 0) {
      String strMantissa = strAbsValue.substring(0, iSciNotationE);
      double dMantissa = Double.valueOf(strMantissa);
      String strExponent = strAbsValue.substring(iSciNotationE);
      int iExponentLength = strExponent.length();
      // Two places go to the leading digit and the point: 1.23456789E8 in 8 characters keeps 4
      // decimals, giving 1.2346E8.
      int iDecimalPlaces = iFieldLength - iExponentLength - 2;

      String strFormat = "%." + iDecimalPlaces + "f";
      strFormattedValue = String.format(strFormat, dMantissa) + strExponent;
      return strNegativeSign + strFormattedValue;
    }

    int iDecimalPoint = strAbsValue.indexOf(".");
    // The width left after the whole digits and the point goes to decimals, so 123456.789 in 8
    // characters gives 123456.8.
    int iDecimalPlaces = iFieldLength - iDecimalPoint - 1;

    if (iDecimalPlaces <= 0) {
      // The whole digits alone fill the field, so the value shifts to one leading digit: 1234567.0
      // in 6 characters becomes 1.23E6.
      int iExp = iDecimalPoint - 1;
      String strExp = "E" + iExp;
      double dMantissa = dAbsValue / Math.pow(10, iExp);
      int iMantissaDecimalPlaces = iFieldLength - (strExp.length()) - 2;
      String strFormat = "%." + iMantissaDecimalPlaces + "f";
      strFormattedValue = String.format(strFormat, dMantissa);
      return strNegativeSign + strFormattedValue + strExp;
    }

    String strFormat = "%." + iDecimalPlaces + "f";
    strFormattedValue = String.format(strFormat, dAbsValue);
    return strNegativeSign + strFormattedValue;
  }

  private static String checkFieldLength(String strInput, int iFieldLength) {
    if (strInput.length() > iFieldLength) {
      String strStar = "*";
      String strReturn = "";
      for (int i = 0; i < iFieldLength; i++) {
        strReturn = strReturn + strStar;
      }
      return strReturn;
    }
    return strInput;
  }

  public static String insertCommas(String str) {
    str = str.trim();
    String strPlusOrMinus = null;
    if (str.startsWith("-") || str.startsWith("+")
        || str.startsWith(strUnicodeMinusSign)) {
      // The sign is removed so it is not counted as a digit, then put back in front at the end.
      strPlusOrMinus = str.substring(0, 1);
      str = str.substring(1);
    }

    String strReturn = "";

    int iDecimalPoint = str.indexOf(".");
    if (iDecimalPoint >= 0) {
      strReturn = str.substring(iDecimalPoint);
    } else {
      iDecimalPoint = str.length();
    }

    // One comma for each full group of three whole digits beyond the first, walking left from the
    // point: 1234567.89 gives 1,234,567.89.
    int iNumberOfCommas = (iDecimalPoint - 1) / 3;
    for (int i = 0; i < iNumberOfCommas; i++) {
      strReturn = "," + str.substring(iDecimalPoint - 3, iDecimalPoint)
          + strReturn;
      iDecimalPoint = iDecimalPoint - 3;
    }

    if (iDecimalPoint > 0) {
      strReturn = str.substring(0, iDecimalPoint) + strReturn;
    }

    if (strPlusOrMinus != null) {
      strReturn = strPlusOrMinus + strReturn;
    }
    return strReturn;
  }

  public static int numberOfWholeDigits(double dValue) {
    String strTemp = FormattedOutput.encode(dValue, 1);
    // Subtracts the point and the one decimal; a value below one yields 0, and the minus of a
    // negative value is counted.
    return strTemp.length() - 2;
  }

  public static int numberOfWholeDigits(int iValue) {
    // The hyphen of a negative value counts as one character.
    String strTemp = Integer.toString(iValue);
    return strTemp.length();
  }

	public static String getUnicodeMinusSign() {
		return strUnicodeMinusSign;
	}

	public static String replaceMinusSignsWithUnicode(String strInput) {
		// The regex treats the hyphen literally, so every hyphen in the text is replaced, not only
		// leading signs.
		return strInput.replaceAll("-",strUnicodeMinusSign);
	}
  
	public static String getUnicode(int iUnicode) {
		// Code points above the basic plane come back as a two-char surrogate pair.
		char[] cUnicodes = Character.toChars(iUnicode);
		String strUnicode = String.valueOf(cUnicodes);
		return strUnicode;
	}
	
}
