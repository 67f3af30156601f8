/*
 * Callbacks JTextFieldAux calls for attribute values, display text, refreshes, and unhandled keys.
 */
package telvilia.swing;

import java.awt.event.KeyEvent;

public interface JTextFieldAuxInterface {
	
	public int setTextAttrForNewChar();
	public void updateTextFieldString();
	public String constructTextFieldString(char[] cTextChars);
	public void specialKeyEvent(KeyEvent event);

}
