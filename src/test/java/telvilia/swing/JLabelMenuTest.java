/*
 * Drives JLabelMenu with mouse events sent on the event thread and checks label visibility,
 * colours, the reported selection and what reaches the callback. The first test walks one
 * sequence: press a top item to open its drop, press a drop item, press it again to clear the
 * selection, then hover. The second checks placement from explicit position pairs, and that a drop
 * item wider than the room to the frame's right edge is moved back so it ends at that edge.
 */
package telvilia.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static telvilia.swing.SwingTestSupport.dispatchMouse;
import static telvilia.swing.SwingTestSupport.onEdt;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class JLabelMenuTest {

	@Test
	public void pressingItemsShowsDropsAndCallsBack() throws Exception {
		// Each callback adds its event's source here, so the order and size of this list show
		// which presses reached the listener.
		List<Object> sources = new ArrayList<Object>();
		JFrame frame = SwingTestSupport.showFrame(400, 200);
		// Each row is one menu: element 0 is the top label and the rest are its drop items.
		JLabelMenu menu = onEdt(() -> new JLabelMenu(frame, (JPanel) frame.getContentPane(), event -> sources.add(event.getSource()), 20,
				new String[][] {{"File", "Open", "Save"}, {"Edit", "Undo"}}));
		// The labels are indexed like the string array, so labels[i][0] is a top label and
		// labels[i][j] one of its drop items.
		JLabel[][] labels = menu.labels;
		assertFalse(labels[0][1].isVisible());

		// Pressing a top label both opens its drop and fires the callback with that label as
		// source; red marks it as selected.
		dispatchMouse(labels[0][0], MouseEvent.MOUSE_PRESSED, 1, 1);
		assertEquals(labels[0][0], sources.get(0));
		assertEquals("File", menu.getSelectedMenuItem());
		assertTrue(labels[0][1].isVisible() && labels[0][2].isVisible());
		// Only the pressed menu opens; the Edit drop stays hidden.
		assertFalse(labels[1][1].isVisible());
		assertEquals(Color.red, labels[0][0].getForeground());

		// Pressing Save selects the pair (0, 2) and closes the File drop.
		dispatchMouse(labels[0][2], MouseEvent.MOUSE_PRESSED, 1, 1);
		assertEquals(labels[0][2], sources.get(1));
		assertEquals(0, menu.getSelectedTopMenuIndex());
		assertEquals(2, menu.getSelectedDropMenuIndex());
		assertFalse(labels[0][1].isVisible());

		dispatchMouse(labels[0][2], MouseEvent.MOUSE_PRESSED, 1, 1);		// pressing the current item again clears it
		assertNull(menu.getSelectedMenuItem());
		// The clearing press does not reach the callback, so only the two earlier sources are
		// recorded.
		assertEquals(2, sources.size());

		// Hovering an unselected top label turns it white, and leaving turns it back to black.
		dispatchMouse(labels[1][0], MouseEvent.MOUSE_ENTERED, 1, 1);
		assertEquals(Color.white, labels[1][0].getForeground());
		dispatchMouse(labels[1][0], MouseEvent.MOUSE_EXITED, 1, 1);
		assertEquals(Color.black, labels[1][0].getForeground());

		// Hiding the menu hides its top labels as well.
		onEdt(() -> menu.setVisible(false));
		assertFalse(labels[1][0].isVisible());
		onEdt(() -> frame.dispose());
	}

	@Test
	public void dropsPastTheFrameEdgeMoveBackInside() throws Exception {
		JFrame frame = SwingTestSupport.showFrame(120, 200);
		// The first number of each pair is the top label's x, as the check of Right at 60 shows.
		JLabelMenu menu = onEdt(() -> new JLabelMenu(frame, (JPanel) frame.getContentPane(), event -> { }, 20,
				new String[][] {{"Left"}, {"Right"}}, new int[][] {{0, 60}, {60, 60}}));
		// A starts at x 100 in a 120-wide frame, so its long drop item would run past the right
		// edge.
		JLabelMenu wide = onEdt(() -> new JLabelMenu(frame, (JPanel) frame.getContentPane(), event -> { }, 20,
				new String[][] {{"A", "a long drop menu item"}}, new int[][] {{100, 20}}));
		assertEquals(60, menu.labels[1][0].getX());
		// Entering the top label is enough to open its drop here.
		dispatchMouse(wide.labels[0][0], MouseEvent.MOUSE_ENTERED, 1, 1);
		JLabel labelDrop = wide.labels[0][1];
		assertEquals(frame.getWidth(), labelDrop.getX() + labelDrop.getWidth());
		onEdt(() -> frame.dispose());
	}
}
