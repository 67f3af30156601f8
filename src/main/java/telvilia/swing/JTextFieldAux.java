/*
 * JTextField subclass that keeps its own parallel arrays of characters and int attributes, rebuilt
 * from selection offsets on every key press. Key releases and key codes it does not handle are
 * passed to the callback. The callback also supplies each new attribute value and the display
 * string.
 */
package telvilia.swing;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

public class JTextFieldAux extends JTextField {
	private static final long serialVersionUID = 1L;
	
	/**
	 * cTextChars and iTextAttrs are kept the same length; each index pairs a character with its
	 * attribute.
	 */
	public	char[] cTextChars = new char[0];	// All characters in current cTextChars array in string buffer format
	public	int[] iTextAttrs = new int[0];
	JTextFieldAuxInterface cbi;
	
	public JTextFieldAux(final JTextFieldAuxInterface cbi){
		super();
		
		// Presses edit the arrays; releases ask the callback to refresh the field's string.
		super.addKeyListener(new KeyAdapter() {	
		
			public void keyPressed(KeyEvent event) {	
				editStringBuffer(event);
			}
			public void keyReleased(KeyEvent event) {	
				cbi.updateTextFieldString();
			}
		});
		
		this.cbi = cbi;
	}
	
	/**
	 * iTextAttrs must be at least as long as cTextChars, or the copy loop throws; the callback
	 * receives the caller's array, not the copy.
	 */
	public void initializeTextField(char[] cTextChars,int[] iTextAttrs) {
		int iLength = cTextChars.length;
		this.cTextChars =  new char[iLength];
		this.iTextAttrs =  new int[iLength];
		for (int i=0; i<iLength; i++) {
			this.cTextChars[i] = cTextChars[i];
			this.iTextAttrs[i] = iTextAttrs[i];
		}
		
		String strTextField = cbi.constructTextFieldString(cTextChars);
		super.setText(strTextField);
	}
	
	
	protected void editStringBuffer(KeyEvent event) {
		// Modified keystrokes leave the arrays unchanged.
		boolean bAltCtrlMetaKey = event.isAltDown() || event.isControlDown() || event.isMetaDown();
		if (bAltCtrlMetaKey) {
			return;
		}
		
		char cKeyChar = event.getKeyChar();  // Get ASCII value
		int iSelectionStart = super.getSelectionStart();
		int iSelectionEnd = super.getSelectionEnd();
		
		int iCharEntered = 0;
		// Delete with no selection removes one character ahead, clamped so the caret at the end
		// removes nothing (length 5, caret 5: end 6 becomes 5).
		if (cKeyChar == 127) { // Delete character, or selection of characters	
			if (iSelectionEnd == iSelectionStart) {
				iSelectionEnd++;
			}
			iSelectionEnd = Math.min(iSelectionEnd, cTextChars.length);
		} else if (cKeyChar == 8) {  // Backspace
			if (iSelectionEnd == iSelectionStart) {
				iSelectionStart--;
			}
			iSelectionStart = Math.max(iSelectionStart, 0);
			
		} else if ((cKeyChar>=32)&&(cKeyChar<127)) {
			// Entered a character, possibly over selected characters
			iCharEntered += 1;
		
		} else {
			// Other key codes go to the callback and skip the rebuild.
			cbi.specialKeyEvent(event);
			return;
		}
		
		constructNewArray(cKeyChar,iSelectionStart,iSelectionEnd,iCharEntered);

		
	}
	
	/**
	 * Copies [0,start), the optional new character, then [end,length); "abcde" with selection 1..3
	 * and 'x' typed gives "axde".
	 */
	private void constructNewArray(char cKeyChar,int iSelectionStart,int iSelectionEnd,int iCharEntered) {
		int iIndex = 0, iIndexTemp = 0;
			
		int iLengthBelow = iSelectionStart;
		int iLengthEntry = iCharEntered;
		int iLengthAbove = cTextChars.length - iSelectionEnd;
		
		int iLengthTemp = iLengthBelow+iLengthEntry+iLengthAbove;  // Temporary buffer length
		iLengthTemp = Math.max(0,iLengthTemp);
		
		char[] cTextCharsTemp = new char[iLengthTemp];
		int[] iTextAttrsTemp = new int[iLengthTemp];
		
		for (int i=0; i<iLengthBelow; i++) {  // Pass below text
			cTextCharsTemp[iIndexTemp] = cTextChars[iIndex];
			iTextAttrsTemp[iIndexTemp] = iTextAttrs[iIndex];
			iIndex++;
			iIndexTemp++;
		}
		if (iCharEntered > 0) {
			cTextCharsTemp[iIndexTemp] = cKeyChar;  // Insert new character
			iTextAttrsTemp[iIndexTemp] = cbi.setTextAttrForNewChar();
			
			iIndexTemp++;
		}
		// Skips the replaced selection before copying the rest.
		iIndex += iSelectionEnd-iSelectionStart;// To skip over selection
		for (int i=0; i<iLengthAbove; i++) {	// Pass above text
			cTextCharsTemp[iIndexTemp] = cTextChars[iIndex];
			iTextAttrsTemp[iIndexTemp] = iTextAttrs[iIndex];
			
			iIndex++;
			iIndexTemp++;
		}		
		
		cTextChars = cTextCharsTemp;
		iTextAttrs = iTextAttrsTemp;
	}

	/**
	 * Gives every selected character the callback's current attribute value; the selection must
	 * lie within the array.
	 */
	public void setAttrs() {
		int iSelectionStart = super.getSelectionStart();
		int iSelectionEnd = super.getSelectionEnd();
			
		for (int i=iSelectionStart; i<iSelectionEnd; i++) {
			iTextAttrs[i] = cbi.setTextAttrForNewChar();  // Change attributes in array
		}
	}
	
}
