/*
 * Callback contract through which a file selector reports the chosen file paths as a string array.
 */
package telvilia.swing;

public interface JFileSelectorInterface {
  void selectedFilePaths(String[] strFilePaths);
}
