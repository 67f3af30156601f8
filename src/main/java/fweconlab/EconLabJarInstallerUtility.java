package fweconlab;

import telvilia.FileUtility;
import telvilia.swing.JWindowUtility;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import javax.swing.JFrame;

// Installs a lab's specs file from the jar into the user's documents.
public class EconLabJarInstallerUtility {

	// Returns the path of the specs file in the user's documents, <Documents>/<project>/<file>.  The jar's copy
	// (the classpath resource of that name) is installed there when the file is missing or older.
	public static String constructSpecsFilePathAndCheckForUpdate(JFrame frame, String strProjectName, String strSpecsFileNameExt) {
		String strSpecsFilePath = FileUtility.constructDocFilePath(strProjectName, strSpecsFileNameExt);
		try {
			URL urlJarCopy = EconLabJarInstallerUtility.class.getResource("/" + strSpecsFileNameExt);
			URLConnection connection = urlJarCopy.openConnection();
			long lJarCopyModified = connection.getLastModified();
			if (!FileUtility.isFile(strSpecsFilePath) || FileUtility.lastModified(strSpecsFilePath) < lJarCopyModified) {
				FileUtility.createDirectory(FileUtility.getFileDirectory(strSpecsFilePath));
				try (InputStream in = connection.getInputStream()) {
					Files.copy(in, Paths.get(strSpecsFilePath), StandardCopyOption.REPLACE_EXISTING);
				}
				FileUtility.setLastModified(strSpecsFilePath, lJarCopyModified);
			}
		} catch (Exception exc) {
			JWindowUtility.reportException(frame, "Installing " + strSpecsFileNameExt, exc);
		}
		return strSpecsFilePath;
	}
}
