package telvilia.swing;

import java.awt.Color;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.TabSet;
import javax.swing.text.TabStop;

// Display JTextPane with the following methods:
/*
	<dd>JTextPaneOutput(JScrollPane jScrollPane)
		<dd>Set the JTextPane in the specified JScrollPane
	<dd>setText(String str)
		<dd>Delete all previous text and add the specified string
	<dd>append(String str)
		<dd>Append the specified string at the end of all previous text with current character attributes and paragraph
		attributes
	<dd>clearAttributes()
		<dd>Set all character attributes to default and clear tabs
	<dd>setForegroundColor(Color color)
	<dd>setBold(boolean b)
	<dd>setItalics(boolean b)
	<dd>setUnderline(boolean b)
	<dd>setFontFamily(String strFontFamily)
	<dd>setFontSize(int iFontSize)
	<dd>setSubscript(boolean b)
	<dd>setSuperscript(boolean)
		<dd>Set character attributes
	<dd>setTab(int iTab)
	<dd>setTabs(int[] iTabs)
	<dd>setTabs(int[] iTabs, String[] strAligns)
		<dd>Set tabs as a TabSet that will remain valid as all appended text inherit these paragraph attributes
		These are calculated as the distance from the left margin.  strAligns denotes l = left, r = right, c = center,
		d = decimal place center (see TabStop).
	<dd>setLeftIndent(int iIndent)
		<dd>Set left indent
	<dd>setAlignment(String strAlignment)
		<dd>Set alignment to l = left, r = right, c = center, j = two sided (see StyleConstants)
	<dd>gotoTop()
		<dd>Goto top of document
*/

public class JTextPaneOutput extends JTextPane {
	private static final long serialVersionUID = 1L;
	
	StyledDocument doc;
	
	SimpleAttributeSet attrCharacter = new SimpleAttributeSet();
	SimpleAttributeSet attrParagraph = new SimpleAttributeSet();

	/**
	 * Offset where the next append inserts. setText resets it to 0, append advances it, and
	 * clearAttributes moves it to the caret.
	 */
	int iCaretStart = 0;

	public JTextPaneOutput(JScrollPane jScrollPane) {
		jScrollPane.getViewport().add(this);
		
		// A JTextPane document is a StyledDocument, so this cast holds.
		doc = (StyledDocument) super.getDocument();		
	}
	
	public void setText(String str) {
		super.setText("");
		iCaretStart = 0;
		append(str);	
	}

	public void append(String str) {
		// The text is inserted at iCaretStart by moving the caret and replacing the empty
		// selection there.
		super.setCaretPosition(iCaretStart);
		super.replaceSelection(str);	
		int iCaretStop = iCaretStart + str.length();
			
		// The current attributes replace any earlier ones on the inserted range. Paragraph
		// attributes apply to the whole paragraphs that the range touches.
		doc.setCharacterAttributes( iCaretStart, str.length(), attrCharacter, true );
		doc.setParagraphAttributes( iCaretStart, str.length(), attrParagraph, true );
		iCaretStart = iCaretStop;
	}
	
	public void clearAttributes() {
		attrCharacter = new SimpleAttributeSet();
		attrParagraph = new SimpleAttributeSet();
				
		// After this, appends continue from the caret, which is not the end of the text if the
		// user moved it.
		iCaretStart = super.getCaretPosition();
	}

	public void setForegroundColor(Color color) {
		StyleConstants.setForeground(attrCharacter,color);
	}
	
	public void setBold(boolean b) {
		StyleConstants.setBold(attrCharacter,b);
	}
	
	public void setItalics(boolean b) {
		StyleConstants.setItalic(attrCharacter,b);
	}
	
	public void setUnderline(boolean b) {
		StyleConstants.setUnderline(attrCharacter,b);
	}
	
	public void setFontFamily(String strFontFamily) {
		StyleConstants.setFontFamily(attrCharacter,strFontFamily);
	}
	
	public void setFontSize(int iFontSize) {
		StyleConstants.setFontSize(attrCharacter,iFontSize);
	}
	
	public void setSubscript(boolean b) {
		StyleConstants.setSubscript(attrCharacter,b);
	}
	
	public void setSuperscript(boolean b) {
		StyleConstants.setSuperscript(attrCharacter,b);
	}
	
	public void setTab(int iTab) {
		int[] iTabs = new int[1];
		iTabs[0] = iTab;
		
		setTabs(iTabs);
	}
	
	public void setTabs(int[] iTabs) {
		String[] strTabAligns = new String[iTabs.length];
		for (int i=0; i<iTabs.length; i++) {
			strTabAligns[i] = "l";
		}
		
		setTabs(iTabs,strTabAligns);
	}
	
	/**
	 * strAligns needs at least as many entries as iTabs. A letter other than l, r, c or d gives
	 * left alignment; "C" maps to index 2, ALIGN_CENTER.
	 */
	public void setTabs(int[] iTabs,String[] strAligns) {
		
		// Slot 0 stays 0, which equals TabStop.ALIGN_LEFT.
		int[] iAlignValues = new int[4];
		iAlignValues[1] = TabStop.ALIGN_RIGHT;
		iAlignValues[2] = TabStop.ALIGN_CENTER;
		iAlignValues[3] = TabStop.ALIGN_DECIMAL;
		String strAlignDefs = "lrcd";   // Translate to valid integers
		
		TabStop[] tabStops = new TabStop[iTabs.length];
		for (int i=0; i<iTabs.length; i++) {
			String strTest = strAligns[i].toLowerCase();
			int iAlign = Math.max(strAlignDefs.indexOf(strTest),0); // Default to left align
			tabStops[i] = new TabStop(iTabs[i],iAlignValues[iAlign],0);
		}
		TabSet tabs = new TabSet(tabStops);	
	
		// The tab set takes effect only for text appended after this call.
		StyleConstants.setTabSet(attrParagraph,tabs);
	}
	
	public void setLeftIndent(int iIndent) {
		StyleConstants.setLeftIndent(attrParagraph,iIndent);
	}
	
	public void setAlignment(String strAlignment) {
		
		int[] iAlignValues = new int[4];
		iAlignValues[1] = StyleConstants.ALIGN_RIGHT;
		iAlignValues[2] = StyleConstants.ALIGN_CENTER;
		iAlignValues[3] = StyleConstants.ALIGN_JUSTIFIED;
		String strAlignDefs = "lrcj";   // Translate to valid integers

		// Slot 0 stays 0, which equals StyleConstants.ALIGN_LEFT.
		int iAlign = Math.max(strAlignDefs.indexOf(strAlignment.toLowerCase()),0); // Default to left align
		
		StyleConstants.setAlignment(attrParagraph,iAlignValues[iAlign]);
	}
	
	public void gotoTop() {
		// Replacing an empty selection at 0 moves the caret to the top without changing the text
		// or iCaretStart, so appends still go to the end.
		super.setSelectionStart(0);
		super.setSelectionEnd(0);
		super.replaceSelection("");
	}
}
