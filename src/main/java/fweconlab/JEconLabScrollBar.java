package fweconlab;

import telvilia.FormattedOutput;
import telvilia.Split;

import javax.swing.JLabel;
import javax.swing.JScrollBar;

// A slider of doubles over a JScrollBar: each step of the bar is one increment from the start value.  The value
// is shown in the label as prefix + value.  Setting the bar fires its AdjustmentListeners.
public class JEconLabScrollBar {
	JScrollBar scrollBar;
	JLabel label;
	String strPrefix;
	int iDecimals;
	double dStart;
	double dIncrement;
	int iDefaultStep;

	public JEconLabScrollBar(JScrollBar scrollBar, JLabel label, String strPrefix) {
		this.scrollBar = scrollBar;
		this.label = label;
		this.strPrefix = strPrefix;
	}

	// strSpecs: "start end increment default", e.g. ".50 10.00 .10 3.00"; the end may lie below the start when the
	// increment is negative.  The default is clamped into the range.
	public void init(String strSpecs) {
		double[] dSpecs = Split.toDouble(strSpecs, " ");
		String strIncrement = Split.toString(strSpecs, " ")[2];
		int iDecimalPoint = strIncrement.indexOf('.');
		this.iDecimals = (iDecimalPoint < 0) ? 0 : strIncrement.length() - iDecimalPoint - 1;
		this.dStart = dSpecs[0];
		this.dIncrement = dSpecs[2];
		int iSteps = (int) Math.round((dSpecs[1] - dStart) / dIncrement);
		int iDefaultStep = (int) Math.round((dSpecs[3] - dStart) / dIncrement);
		this.iDefaultStep = Math.max(0, Math.min(iSteps, iDefaultStep));
		this.scrollBar.setValues(this.iDefaultStep, 1, 0, iSteps + 1);	// extent 1: the value runs from 0 to iSteps
		updateSliderValue();
	}

	public double getSliderDouble() {
		return dStart + scrollBar.getValue() * dIncrement;
	}

	public double getSliderDefault() {
		return dStart + iDefaultStep * dIncrement;
	}

	public void setSliderDefault() {
		scrollBar.setValue(iDefaultStep);
	}

	// strToken: char 0 visible, char 1 enabled, 'T' or 'F'; any other char leaves the slider as it is.
	public void setSliderVisible(String strToken) {
		char[] cValues = strToken.toCharArray();
		if (cValues[0] == 'T' || cValues[0] == 'F') {
			scrollBar.setVisible(cValues[0] == 'T');
			label.setVisible(cValues[0] == 'T');
		}
		if (cValues[1] == 'T' || cValues[1] == 'F') {
			scrollBar.setEnabled(cValues[1] == 'T');
			label.setEnabled(cValues[1] == 'T');
		}
	}

	public void setSliderPrefix(String strPrefix) {
		this.strPrefix = strPrefix;
	}

	public void setSliderDecimals(int iDecimals) {
		this.iDecimals = iDecimals;
	}

	public void updateSliderValue() {
		label.setText(strPrefix + FormattedOutput.encode(getSliderDouble(), iDecimals));
	}
}
