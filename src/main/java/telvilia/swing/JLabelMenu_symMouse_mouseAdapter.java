/*
 * Forwards mouse enter, exit and press events to the JLabelMenu it was made for; other mouse
 * events fall to MouseAdapter's empty defaults.
 */
package telvilia.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JLabelMenu_symMouse_mouseAdapter extends MouseAdapter {
	JLabelMenu adaptee;

	JLabelMenu_symMouse_mouseAdapter(JLabelMenu adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseEntered(MouseEvent event) {
		adaptee.mouseEntered(event);
	}

	public void mouseExited(MouseEvent event) {
		adaptee.mouseExited(event);
	}

	public void mousePressed(MouseEvent event) {
		adaptee.mousePressed(event);
	}
}
