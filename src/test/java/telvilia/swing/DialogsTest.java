/*
 * Checks the modal message boxes by pressing their buttons from outside. pressWhenShown is called
 * before each box opens, because opening blocks the calling thread until a button is pressed.
 * Where pressWhenShown returns a future, that future carries a value read from the window while it
 * was showing. The last test instead shows a message that closes itself and polls until it goes
 * away.
 */
package telvilia.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static telvilia.swing.SwingTestSupport.onEdt;
import static telvilia.swing.SwingTestSupport.pressWhenShown;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.junit.Test;

import fweconlab.JEconLabDialogue;
import telvilia.ColorAux;

public class DialogsTest {

	@Test
	public void queryBoxTellsWhichButtonWasPressed() throws Exception {
		pressWhenShown("No");
		JQueryBox queryBox = new JQueryBox("Query", "Keep the file? It was changed since it was opened.", new String[] {"Yes", "No"});
		// The button check ignores case, so "no" matches the No button.
		assertTrue(queryBox.isButton("no"));
		assertFalse(queryBox.isButton("Yes"));
		queryBox.dispose();
	}

	@Test
	public void optionBoxReturnsTheIndexOfTheChosenOption() throws Exception {
		CompletableFuture<Integer> iMessageType = pressWhenShown("Keep both",
				window -> SwingTestSupport.find(window, JOptionPane.class, pane -> true).getMessageType());
		// Options are split at spaces, and an underscore is shown as a space, so pressing "Keep
		// both" returns its index, 1.
		assertEquals(1, JWindowUtility.optionBox("Copy", "Replace the file?", "Replace Keep_both Cancel", 0));
		// The message type read while the box was showing confirms that it was asked as a
		// question.
		assertEquals(JOptionPane.QUESTION_MESSAGE, (int) iMessageType.get());
	}

	@Test
	public void detachedBoxShowsItsMessageAndReturnsTheButtonTitle() throws Exception {
		CompletableFuture<String> strShown = pressWhenShown("Drop",
				window -> Optional.ofNullable(SwingTestSupport.find(window, JEconLabDialogue.class, dialogue -> !dialogue.getText().isEmpty()))
						.map(dialogue -> dialogue.getText()).orElse(null));
		// The response is the title of the button pressed, not its index.
		assertEquals("Drop", JOptionBoxDetached.getResponse(new int[] {400, 200}, new double[] {.5, .5}, "Table",
				"Drop the table?", new String[] {"Keep", "Drop"}));
		assertEquals("Drop the table?", strShown.get());

		pressWhenShown("Yes");		// no titles: Yes and No
		// With null titles, the box offers Yes and No.
		assertEquals("Yes", JOptionBoxDetached.getResponse(new int[] {400, 200}, new double[] {0, 0}, "Table", "Go on?", null));
	}

	@Test
	public void disappearingMessageClosesItselfAfterItsTime() throws Exception {
		JFrame parent = SwingTestSupport.showFrame(400, 300);
		// Built on the event thread, and already showing when the constructor returns.
		JDisappearingMessage message = onEdt(() -> new JDisappearingMessage(parent, 300, "Saved"));
		assertTrue(message.isShowing());
		assertEquals(ColorAux.paleBlue, message.getContentPane().getBackground());
		// Waits at most about five seconds for the message to dispose itself.
		for (int i = 0; i < 100 && message.isDisplayable(); i++) {
			Thread.sleep(50);
		}
		assertFalse(message.isDisplayable());
		onEdt(() -> parent.dispose());
	}
}
