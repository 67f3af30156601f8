/*
 * Checks JWindowUtility's fitting, centring and exception report against real shown windows. The
 * fitting test derives every expected position and size from the components' bounds and the
 * frame's insets. The report test answers the option box from another thread with pressWhenShown,
 * which reads the pane's message before pressing OK.
 */
package telvilia.swing;

import static org.junit.Assert.assertEquals;
import static telvilia.swing.SwingTestSupport.onEdt;
import static telvilia.swing.SwingTestSupport.pressWhenShown;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.IOException;
import java.util.concurrent.CompletableFuture;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.junit.Test;

public class JWindowUtilityTest {

	@Test
	public void frameIsFittedAroundItsComponentsAndCentered() throws Exception {
		JLabel label = onEdt(() -> new JLabel("a"));
		JButton button = onEdt(() -> new JButton("b"));
		label.setBounds(50, 40, 100, 20);
		button.setBounds(120, 90, 30, 30);
		JFrame frame = SwingTestSupport.showFrame(600, 500, label, button);
		// The components span x 50 to 150 and y 40 to 120, a 100 by 80 box, so shifting by (-45,
		// -39) puts the label at (5, 1) and the button at (75, 51). The margins are 5 pixels on
		// each side and 1 above and 5 below, giving 110 by 86 plus the insets.
		onEdt(() -> JWindowUtility.resizeAndCenterFrame(frame));

		assertEquals(new Point(5, 1), label.getLocation());
		assertEquals(new Point(75, 51), button.getLocation());
		Insets insets = frame.getInsets();
		assertEquals(new Dimension(100 + 10 + insets.left + insets.right, 80 + 6 + insets.top + insets.bottom), frame.getSize());
		Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
		// Centred on the screen, with integer division.
		assertLocation(new Point((dimScreen.width - frame.getWidth()) / 2, (dimScreen.height - frame.getHeight()) / 2), frame);

		JFrame child = SwingTestSupport.showFrame(40, 30);
		onEdt(() -> JWindowUtility.center(frame, child));
		// The child is centred on the frame.
		assertLocation(new Point(frame.getX() + (frame.getWidth() - 40) / 2, frame.getY() + (frame.getHeight() - 30) / 2), child);

		onEdt(() -> {
			frame.dispose();
			child.dispose();
		});
	}

	/**
	 * Settles first, since the window system may apply a move only after the call returns.
	 */
	static void assertLocation(Point pointExpected, Window window) throws Exception {
		SwingTestSupport.settle();
		assertEquals(pointExpected, onEdt(() -> window.getLocation()));
	}

	@Test
	public void exceptionIsReportedInAnOptionBox() throws Exception {
		// Started before the report so it is already watching when the dialog shows; the future
		// holds the pane's message.
		CompletableFuture<Object> message = pressWhenShown("OK", window -> SwingTestSupport.find(window, JOptionPane.class, pane -> true).getMessage());
		JWindowUtility.reportException("Loading", new IOException("disk: full"));
		// The message is the title and a colon, then on new lines the exception class with a
		// colon, and a tab, a space and its message.
		assertEquals("Loading:\njava.io.IOException:\n\t disk: full", message.get());
	}
}
