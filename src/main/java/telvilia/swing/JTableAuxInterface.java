/*
 * Callback the table runs after each mouse or key release.
 */
package telvilia.swing;

public interface JTableAuxInterface {
	public void cellClicked();
}
