/*
 * Callback contract that receives one directory path string plus an array of file-path strings.
 */
package telvilia.swing;

public interface JTableDirectoryInterface {
	
	public void selectedPaths(String strDirectoryPath,String[] strFilePaths);

}
