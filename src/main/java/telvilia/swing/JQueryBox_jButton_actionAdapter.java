/*
 * Passes each button action event on, unchanged, to the JQueryBox's jButton_actionPerformed.
 */
package telvilia.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JQueryBox_jButton_actionAdapter implements ActionListener {
	JQueryBox adaptee;

	JQueryBox_jButton_actionAdapter(JQueryBox adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jButton_actionPerformed(e);
	}
}
