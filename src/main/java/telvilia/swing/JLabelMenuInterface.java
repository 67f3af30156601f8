/*
 * Declares one callback, actionPerformed, which is handed a MouseEvent.
 */
package telvilia.swing;

import java.awt.event.MouseEvent;

public interface JLabelMenuInterface {
	void actionPerformed(MouseEvent event);
}
