/*
 * Checks the number formatting helpers and the string splitter against fixed examples. The cases
 * cover rounding, padding to a width, digit grouping, exponent notation and parse failures. MINUS
 * holds the character the formatter puts before negative values, so expected strings are built
 * with it rather than with a hyphen.
 */
package telvilia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormattingTest {
	static final String MINUS = FormattedOutput.getUnicodeMinusSign();

	@Test
	public void formattedOutputRoundsPadsAndGroups() {
		assertEquals("1234.57", FormattedOutput.encode(1234.567, 2));
		// Values below one are written without a leading zero.
		assertEquals(".05", FormattedOutput.encode(.05, 2));
		// A half rounds away from zero here, so 2.5 becomes 3 rather than the even neighbour 2.
		assertEquals("3", FormattedOutput.encode(2.5, 0));
		assertEquals(MINUS + "1.5", FormattedOutput.encode(-1.5, 1));
		assertEquals(".00", FormattedOutput.encode(-.004, 2));		// a negative that rounds to zero loses its sign
		assertEquals("0", FormattedOutput.encode(-.4, 0));
		assertEquals("1,234,567.89", FormattedOutput.encodeWithCommas(1234567.891, 2));
		assertEquals(MINUS + "1,234.5", FormattedOutput.encodeWithCommas(-1234.5, 1));
		// "12,345" is six characters, so right alignment in a width of 8 adds two leading spaces.
		assertEquals("  12,345", FormattedOutput.encodeWithCommas(12345, "R", 8));
		assertEquals(MINUS + "$1,234.50", FormattedOutput.encodeDollars(-1234.5, 2));
		assertEquals("7   ", FormattedOutput.encode(7, "L", 4));
		// A value too wide for its field is shown as asterisks filling the whole width.
		assertEquals("***", FormattedOutput.encode(12345, "R", 3));
		assertEquals("1.2346E8", FormattedOutput.encodeDecOrExp(123456789.0, 8));
		// This form keeps a plain hyphen for the sign, unlike the encode methods above.
		assertEquals("-3.14159", FormattedOutput.encodeDecOrExp(-3.14159265, 7));
		assertEquals(3, FormattedOutput.numberOfWholeDigits(123.4));
		assertEquals("a" + MINUS + "b", FormattedOutput.replaceMinusSignsWithUnicode("a-b"));
	}

	@Test
	public void largeValuesTurnToScientificNotation() {
		// 123456789 becomes 1.235E8, with the mantissa rounded to three decimals.
		assertEquals("1.235E8", FormatLargeStringValue.formatStringValue(4, 3, 123456789));
		assertEquals("12.5", FormatLargeStringValue.formatStringValue(4, 3, 12.5));
		assertEquals(".0012", FormatLargeStringValue.formatStringValue(4, 3, .0012));
		assertEquals("1.2E-5", FormatLargeStringValue.formatStringValue(4, 3, .000012));
		assertEquals("1.235E-11", FormatLargeStringValue.formatStringValue(4, 3, 1.234567E-11));	// past 6 decimals
		assertEquals("1E6", FormatLargeStringValue.formatStringValue(4, 3, 1000000));		// round numbers
		assertEquals("100", FormatLargeStringValue.formatStringValue(4, 3, 100));
		assertEquals("0", FormatLargeStringValue.formatStringValue(4, 3, 0));
	}

	@Test
	public void splitParsesTokensBetweenRepeatedDelimiters() {
		// Leading, trailing and repeated delimiters produce no empty tokens.
		assertArrayEquals(new String[] {"a", "b", "c"}, Split.toString("  a  b   c ", " "));
		// A token that is not a number becomes NaN instead of throwing.
		assertArrayEquals(new double[] {1.5, -2, Double.NaN}, Split.toDouble("1.5 -2 x", " "), 0);
		// A token that is not a whole number becomes Integer.MIN_VALUE.
		assertArrayEquals(new int[] {3, Integer.MIN_VALUE}, Split.toInteger("3 3.5", " "));
		// Letters are read without regard to case.
		assertArrayEquals(new boolean[] {true, false, true}, Split.toBoolean("T f t", " "));
		assertEquals(0, Split.toDouble("", " ").length);
		// An empty string and a null string both give an empty array.
		assertEquals(0, Split.toInteger(null, " ").length);
	}
}
