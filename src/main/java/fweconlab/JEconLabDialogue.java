package fweconlab;

import telvilia.swing.JTextPaneOutput;

import javax.swing.JScrollPane;

// The text of the current problem, shown in its scroll pane.
public class JEconLabDialogue extends JTextPaneOutput {
	private static final long serialVersionUID = 1L;

	public JEconLabDialogue(JScrollPane scrollPane) {
		super(scrollPane);
	}

	public void setDialogueText(String strText) {
		setText(strText);
		gotoTop();
	}
}
