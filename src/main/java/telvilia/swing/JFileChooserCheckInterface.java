/*
 * Declares getFilePath with an existence flag, getFileTitle and isApplication.
 */
package telvilia.swing;

public interface JFileChooserCheckInterface {
	String getFilePath(boolean bExists);

	String getFileTitle();

	boolean isApplication();
}
