/*
 * Checks JTextFieldAux, which keeps parallel arrays of characters and attributes edited by key
 * events, and JTextPaneOutput's styled appends. The callback stub gives 7 as the attribute of each
 * new character, upper-cases the shown text, and records special-key and update calls in strCalls.
 * Keys are handed straight to the field's key listeners, so the tests need no window focus.
 */
package telvilia.swing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static telvilia.swing.SwingTestSupport.onEdt;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Test;

public class TextControlsTest {
	/**
	 * Its order is asserted, so calls must be recorded as they happen.
	 */
	List<String> strCalls = new ArrayList<String>();

	JTextFieldAuxInterface callBack = new JTextFieldAuxInterface() {
		public int setTextAttrForNewChar() {
			// 7 tells typed characters apart from the initial attributes 1, 2 and 3.
			return 7;
		}

		public void updateTextFieldString() {
			strCalls.add("update");
		}

		public String constructTextFieldString(char[] cTextChars) {
			// Upper-casing shows that getText comes from this method rather than from the raw
			// characters.
			return new String(cTextChars).toUpperCase();
		}

		public void specialKeyEvent(KeyEvent event) {
			strCalls.add("special");
		}
	};

	/** Hands the key to the field's key listeners, as the focused field gets it. */
	void key(JTextFieldAux field, int iId, char cKey, int iModifiers) throws Exception {
		// The listeners read the key character; the key code is left undefined.
		KeyEvent event = new KeyEvent(field, iId, System.currentTimeMillis(), iModifiers, KeyEvent.VK_UNDEFINED, cKey);
		onEdt(() -> {
			for (KeyListener listener : field.getKeyListeners()) {
				if (iId == KeyEvent.KEY_PRESSED) {
					listener.keyPressed(event);
				} else {
					listener.keyReleased(event);
				}
			}
		});
	}

	void select(JTextFieldAux field, int iStart, int iEnd) throws Exception {
		// Equal start and end just place the caret.
		onEdt(() -> field.select(iStart, iEnd));
	}

	@Test
	public void textFieldAuxEditsItsCharactersAndAttributes() throws Exception {
		JTextFieldAux field = onEdt(() -> new JTextFieldAux(callBack));
		char[] cChars = "abc".toCharArray();
		onEdt(() -> field.initializeTextField(cChars, new int[] {1, 2, 3}));
		// Changing the caller's array after initialization does not change the shown text.
		cChars[0] = 'z';
		assertEquals("ABC", field.getText());

		select(field, 1, 1);
		// x goes in at the caret, index 1, and its attribute 7 goes in at the same index.
		key(field, KeyEvent.KEY_PRESSED, 'x', 0);
		assertEquals("axbc", new String(field.cTextChars));
		assertArrayEquals(new int[] {1, 7, 2, 3}, field.iTextAttrs);

		select(field, 1, 3);
		key(field, KeyEvent.KEY_PRESSED, (char) 8, 0);		// backspace over a selection
		// The selection 1 to 3 held x and b, so both characters and their attributes 7 and 2 go.
		assertEquals("ac", new String(field.cTextChars));
		assertArrayEquals(new int[] {1, 3}, field.iTextAttrs);

		select(field, 1, 1);
		key(field, KeyEvent.KEY_PRESSED, (char) 8, 0);		// backspace: the character before
		// With the caret at 1 in "ac", backspace removes a.
		assertEquals("c", new String(field.cTextChars));
		select(field, 0, 0);
		key(field, KeyEvent.KEY_PRESSED, (char) 127, 0);	// delete: the character after
		assertEquals("", new String(field.cTextChars));

		key(field, KeyEvent.KEY_PRESSED, 'q', InputEvent.CTRL_DOWN_MASK);	// ignored
		// The Enter press and release give one special and then one update call, and leave the
		// characters empty.
		key(field, KeyEvent.KEY_PRESSED, (char) 10, 0);
		key(field, KeyEvent.KEY_RELEASED, (char) 10, 0);
		assertEquals(0, field.cTextChars.length);
		assertEquals(List.of("special", "update"), strCalls);

		onEdt(() -> field.initializeTextField("abc".toCharArray(), new int[] {1, 2, 3}));
		select(field, 0, 2);
		onEdt(() -> field.setAttrs());
		// The selected range 0 to 2 takes the callback's attribute 7; index 2 keeps its 3.
		assertArrayEquals(new int[] {7, 7, 3}, field.iTextAttrs);
	}

	@Test
	public void textPaneOutputAppendsWithItsAttributes() throws Exception {
		// The scroll pane is never shown; only the document is checked.
		JTextPaneOutput pane = onEdt(() -> new JTextPaneOutput(new JScrollPane()));
		onEdt(() -> {
			pane.setText("Plain ");
			pane.setBold(true);
			// Right alignment applies to the paragraph holding the appended text.
			pane.setAlignment("r");
			pane.append("bold");
		});
		StyledDocument doc = pane.doc;
		assertEquals("Plain bold", pane.getText());
		// Offset 1 lies in Plain and offset 7 in bold.
		assertFalse(StyleConstants.isBold(doc.getCharacterElement(1).getAttributes()));
		assertTrue(StyleConstants.isBold(doc.getCharacterElement(7).getAttributes()));
		assertEquals(StyleConstants.ALIGN_RIGHT, StyleConstants.getAlignment(doc.getParagraphElement(7).getAttributes()));

		onEdt(() -> {
			pane.setText("New");
			pane.clearAttributes();
			pane.append(" text");
		});
		assertEquals("New text", pane.getText());
		// setText keeps the bold still set, while clearAttributes makes the appended " text"
		// plain, as offset 5 shows.
		assertTrue(StyleConstants.isBold(doc.getCharacterElement(1).getAttributes()));
		assertFalse(StyleConstants.isBold(doc.getCharacterElement(5).getAttributes()));
	}
}
