/*
 * Static helpers that build and split file paths and web links, check, rename, copy and delete
 * files and directory trees, list directory entries, download a URL to a file and start a jar in a
 * new JVM. Most path inputs first pass through correctFileSeparator, which picks the separator
 * from the os.name property, so callers may mix slashes of either kind. appendSeparator and
 * stripEndingSeparator build on it to give a directory exactly one trailing separator or none. The
 * class keeps no state; its only shared inputs are the system properties os.name and user.name.
 */
package telvilia;

import telvilia.swing.JQueryBox;
import telvilia.swing.JWindowUtility;
import telvilia.swing.TableDirectoryFilter;
import telvilia.swing.TableFileFilter;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileUtility {
	
	// Note: All static method parameter "FilePath"s are assumed to be file names + their directories 
	
	// OS methods
	public static boolean isOSUnix() {
		// Unix is decided only by elimination: any os.name that starts with neither "W" nor "M"
		// counts as Unix.
		if ((isOSWindows() == false) && (isOSMac() == false)) 
			return true;
		else
			return false;
	}
	
	public static boolean isOSWindows() {
		return  (System.getProperty("os.name").startsWith("W"));
	} //isOSWindows
	
	public static boolean isOSMac() {
		return  (System.getProperty("os.name").startsWith("M"));
	} //isOSMac
	
	// return the user's Documents folder for files created by application
	public static String getDocumentsPath() {
		// Builds "C:\Users\<user>\Documents" on Windows and "/Users/<user>/Documents" elsewhere,
		// from the user.name property alone; no lookup confirms that the folder exists.
		String strReturn = "";
		
		if (isOSWindows() == true)					
			strReturn = "C:";
		
		strReturn += File.separator + "Users" + File.separator + System.getProperty("user.name") + File.separator + "Documents";
								
		return strReturn;
	} //getDocumentsPath
	
	public static String getFWUnixLink() {
		String strUnixLink = "";
		
		strUnixLink  = "https://faculty.example";
		
		return strUnixLink;
	} //getFWUnixLink
	
	// return the desktop path for a Mac or Windows computer; null otherwise
	public static String getDesktopPath() {
		String strDesktopPath = null;
		String strUsername = System.getProperty("user.name");
		// Linux and other systems get null, so callers must check for it.
		if(isOSMac() == true) {
			strDesktopPath ="/Users/"+strUsername+"/Desktop/";
		}else if(isOSWindows()==true) {
			strDesktopPath = getWindowsDesktopDirectory();
		}
		return strDesktopPath;
	}
	private static String getWindowsDesktopDirectory() {
		// Asks PowerShell for the desktop folder, because on Windows it can lie outside the user's
		// profile directory.
		String command = "powershell -command \"[Environment]::GetFolderPath('\"Desktop\"')\"";
		String strDesktopDirectory = null;
		try {
			Process process = Runtime.getRuntime().exec(command);
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			// Only the first line of the command's output is taken as the path; if the command
			// prints nothing, readLine returns null.
			strDesktopDirectory = reader.readLine();
			reader.close();
		} catch (IOException e) {
			// leave the result null
		}
		return strDesktopDirectory;
	}
	
	//******* constructors

	public static String constructDirectory(String strDirectory0, String strDirectory1) {	
		// A directory is joined just like a file path, so the result gets the same separator fixes
		// and no trailing separator.
		return constructFilePath(strDirectory0, strDirectory1);
	} //constructDirectory
 	
	public static String constructDocFilePath(String strDocDirectory, String strFileName, String strFileExt)	{
		// The three-argument overloads add the period between name and extension and then pass
		// down to the two- and one-argument forms, so every result ends in the same normalising
		// step.
		return constructDocFilePath(strDocDirectory, strFileName +  "." + strFileExt);
	} //constructDocFilePath

	public static String constructDocFilePath(String strDocDir, String strFileNameExt) {
		return constructDocFilePath(strDocDir + File.separator + strFileNameExt);
	} //constructDocFilePath
	
	public static String constructDocFilePath(String strDocFilePath)	{
		// Always rooted in getDocumentsPath; an absolute path passed in is appended below
		// Documents rather than used as it is.
		return constructFilePath(getDocumentsPath() + File.separator + strDocFilePath);
	} //constructDocFilePath
	
	public static String constructFilePath(String strDirectory, String strFileName, String strFileExt)	{
		return constructFilePath(strDirectory, strFileName +  "." + strFileExt);
	} //constructFilePath

	public static String constructFilePath(String strDirectory, String strFileNameExt)	{
		return constructFilePath(strDirectory + File.separator + strFileNameExt);
	} //constructFilePath
	
	public static String constructFilePath(String strFilePath)	{				
		
		// The separators are fixed first so that condenseDuplicateSeparators can find doubled
		// separators of the current platform; for example, on Unix constructFilePath("a/", "b",
		// "txt") gives "a//b.txt" and then "a/b.txt".
		strFilePath = correctFileSeparator(strFilePath);
		
		return condenseDuplicateSeparators(strFilePath);
	} //constructFilePath
	
	public static String constructFileLink(String strHttpDir, String strFileName, String strFileExt) {
		return constructFileLink(strHttpDir, strFileName + "." + strFileExt);
	} //constructFileLink 

	public static String constructFileLink(String strHttpDir, String strFileNameExt) {

		String strHttpDirFileNameExt = strHttpDir;
		
		if (strHttpDir.endsWith("/") == false)			
			strHttpDirFileNameExt += "/";
		
		if (strFileNameExt.startsWith("/"))			
			strHttpDirFileNameExt += strFileNameExt.substring(1);
		else
			strHttpDirFileNameExt += strFileNameExt;
		
		return strHttpDirFileNameExt;
	} //constructFileLink 

	public static String webPath(String strHttpDir, String strFileName, String strFileExt) {
		return webPath(strHttpDir, strFileName + "." + strFileExt);
	} //webPath

	public static String webPath(String strHttpDir, String strFileNameExt) {

		// Uses the same joining rule as constructFileLink, so the two methods give the same result
		// for the same arguments.
		String strHttpDirFileNameExt = strHttpDir;
		
		if (strHttpDir.endsWith("/") == false)			
			strHttpDirFileNameExt += "/";
		
		if (strFileNameExt.startsWith("/"))			
			strHttpDirFileNameExt += strFileNameExt.substring(1);
		else
			strHttpDirFileNameExt += strFileNameExt;
		
		return strHttpDirFileNameExt;
	} //webPath

	//*****  data extractors

	public static String[] getFileDirectoryNameExtension(String strFilePath) {
		// Holds directory, name and extension in slots 0, 1 and 2; for "/a/b.txt" on Unix that is
		// "/a", "b", "txt".
		String strReturns[] = new String[3];
		   
		strReturns[0] = getFileDirectory(strFilePath);
		strReturns[1] = getFileName(strFilePath);	
		strReturns[2] = getFileExtension(strFilePath);

		return strReturns;
	} //getFileDirectoryNameExtension - assumes separator identified

	public static String getFileDirectory(String strFilePath) {
		String strReturn = "";
		
		String strCorrectedFilePath = FileUtility.correctFileSeparator(strFilePath);
		// With no separator the directory is "", not ".", and the directory is returned without
		// its trailing separator.
		int iLastFileSeparator = strCorrectedFilePath.lastIndexOf(File.separator);
		if (iLastFileSeparator >= 0)
			strReturn = strCorrectedFilePath.substring(0, strCorrectedFilePath.lastIndexOf(File.separator));
		
		return strReturn;
	} //getFileDirectory 
	
	public static String getFileNameExtension(String strFilePath) {
		// Adding ".<ext>" once more lets getFileName drop only that added copy, so "/a/b.txt"
		// gives "b.txt"; with no extension, "/a/b" becomes "/a/b." and gives "b".
		return getFileName(strFilePath + "." + getFileExtension(strFilePath));
	} //getFileNameExtension
	
	public static String getFileName(String strFilePath) {
		
		String strCorrectedFilePath = FileUtility.correctFileSeparator(strFilePath);
		
		int iLastFileSeparator = strCorrectedFilePath.lastIndexOf(File.separator);
	    int iLastPeriod = strCorrectedFilePath.lastIndexOf(".");
	    // A period before the last separator lies in a directory name: for "/a/b.c/file" the
	    // period sits at index 4 and the separator at index 6, so the name runs to the end and is
	    // "file".
	    if (iLastPeriod <= iLastFileSeparator)		// no extension
	    	iLastPeriod = strCorrectedFilePath.length();
	    			    
	    return strCorrectedFilePath.substring(iLastFileSeparator + 1, iLastPeriod);		
	} //getFileName - assumes separator identified
	
	public static String getFileExtension(String strFilePath) {
	    int iLastPeriod = strFilePath.lastIndexOf(".");
	    // The period index comes from the raw path and the separator index from the corrected one;
	    // this works because the correction swaps characters one for one and keeps every index
	    // unchanged.
	    if (iLastPeriod <= FileUtility.correctFileSeparator(strFilePath).lastIndexOf(File.separator))
	    	return "";		// no extension
	    
	    return strFilePath.substring(iLastPeriod + 1);
	} //getFileExtension
	
	//*****  file and directory status

	public static boolean isFile(String strFilePath) {
		
		if ((new File(FileUtility.correctFileSeparator(strFilePath))).isFile())
			return true;
		else
			return false;
	} //isFile

	public static boolean isDirectory(String strDirectoryPath) {		
		
		// Stripping and then re-adding gives exactly one trailing separator, so "dir//" and "dir"
		// are checked as "dir/".
		String strTemp = appendSeparator(stripEndingSeparator(strDirectoryPath));
				
		return new File(FileUtility.correctFileSeparator(strTemp)).isDirectory();
	} //isDirectory

	public static boolean rename(String strFilePathInput, String strFilePathOutput) {
		
		boolean bReturn;
		File fInput = new File(FileUtility.correctFileSeparator(strFilePathInput));
		File fOutput = new File(FileUtility.correctFileSeparator(strFilePathOutput));

		// File.renameTo reports failure only through its false result; no exception explains why.
		bReturn = fInput.renameTo(fOutput);
		
		return bReturn;
	} //rename
	
	public static boolean deleteFile(String strFilePath) {
		return (new File(FileUtility.correctFileSeparator(strFilePath))).delete();
	} //deleteFile
	
	public static void copyFile(String strFilePathInput, String strFilePathOutput) throws Exception {
		
		copyFile(strFilePathInput, strFilePathOutput, 4096);
	} //copyFile
		
	public static void copyFile(String strFilePathInput, String strFilePathOutput, long lBufferMax) throws Exception {
		            		
		File fInput = new File(FileUtility.correctFileSeparator(strFilePathInput));
		File fOutput = new File(FileUtility.correctFileSeparator(strFilePathOutput));
		
		// delete output file if already exists; copys overwrite earlier ones by default
		if (fOutput.exists())
			fOutput.delete();
		
        // The copy is sized by the input length taken before reading, and the loop moves at most
        // lBufferMax bytes per pass; lBufferMax must fit in an int because each chunk is cast to
        // one. An empty input skips the loop and leaves an empty output file.
        long lSize = fInput.length();
		try (FileInputStream fInputStream = new FileInputStream(fInput);
				FileOutputStream fOutputStream = new FileOutputStream(fOutput)) {

			while (lSize > 0) {
	        	long lBuffer = Math.min(lSize, lBufferMax);
	            int iBuffer = (int) lBuffer;
            
	            byte[] bBuffer = new byte[iBuffer];
	            fInputStream.read(bBuffer);
	            fOutputStream.write(bBuffer);

	            lSize -= lBuffer;
			}
		}		// closes both streams, also on an error

		// Runs only after the try block has closed both streams, and gives the copy the source's
		// modification time.
		long lLastModified = fInput.lastModified();
		fOutput.setLastModified(lLastModified);        
	} //copyFile
	
	//***** directories 

	public static boolean createDirectory(String strDirectory) {
		// mkdirs creates any missing parent directories, and the exists check makes the result
		// true also when the directory was already there.
		File fTemp = new File(appendSeparator(strDirectory));
		
		fTemp.mkdirs();
		
		return fTemp.exists();
	} //createDirectory

	public static boolean deleteDirectory(String strDirectory) {
		
		// Only names accepted by TableFileFilter are deleted; the final delete then succeeds only
		// if the directory is left empty, so subdirectories or skipped entries make the method
		// return false.
		String strNames[] = getListOfFiles(appendSeparator(strDirectory));
		
		for (int i = 0; i < strNames.length; i++) 
			deleteFile(constructFilePath(strDirectory, strNames[i]));
		
		return deleteFile(stripEndingSeparator(strDirectory));
	} //deleteDirectory

	
	public static void copyDirectoryTree(String strFromBaseDirectory, String strToBaseDirectory) {
		
	    // Unlike most methods here, these paths are used without separator correction.
	    File sourceDirectory = new File(strFromBaseDirectory);
		File destinationDirectory = new File(strToBaseDirectory);
		
	    try {
	        // Errors are printed and swallowed, so a partly copied tree gives no signal to the
	        // caller.
	        copyDirectory(sourceDirectory, destinationDirectory);
	    } catch (IOException e) {
	        e.printStackTrace();
	    }		
	}
	private static void copyDirectory(File sourceDirectory, File destinationDirectory) throws IOException {
	    if (!destinationDirectory.exists()) {
	        // mkdir creates one level only, so the parent of the destination must already exist;
	        // deeper levels are created as the recursion reaches them.
	        destinationDirectory.mkdir();
	    }
	    for (String name : sourceDirectory.list()) {
	        copyDirectoryCompatibityMode(new File(sourceDirectory, name), new File(destinationDirectory, name));
	    }
	}
	/**
	 * Recurses through copyDirectory for subdirectories and copies anything else as a file, so the
	 * two methods together walk the whole tree depth-first.
	 */
	public static void copyDirectoryCompatibityMode(File source, File destination) throws IOException {
	    if (source.isDirectory()) {
	        copyDirectory(source, destination);
	    } else {
	        copyFile(source, destination);
	    }
	}
	private static void copyFile(File sourceFile, File destinationFile) throws IOException {
	    try (InputStream in = new FileInputStream(sourceFile)) {
	        try (OutputStream out = new FileOutputStream(destinationFile)) {
	            // Writes only the bytes each read returned; an existing destination is
	            // overwritten, and the modification time is not carried over as in the String
	            // overload.
	            byte[] buf = new byte[1024];
	            int length;
	            while ((length = in.read(buf)) > 0) {
	                out.write(buf, 0, length);
	            }
	        }
	    }
	}
	
	public static void deleteDirectoryTree (String strBaseDirectory) {
	
	    File file = new File(strBaseDirectory);
	    // Empties the tree first, because File.delete removes a directory only when it has no
	    // entries; a plain file skips the emptying and is simply deleted.
	    deleteDirectory(file);
		file.delete();
	}
	private static void deleteDirectory(File file) {
	    if (!file.isDirectory())
	    	return;		// nothing to list
	    for (File subfile : file.listFiles()) {
	        if (subfile.isDirectory()) {
	            // Children are emptied before their own delete on the next line, so each directory
	            // is deleted only after its contents.
	            deleteDirectory(subfile);
	        }
	         subfile.delete();
	    }
	}	
	
	
	public static long lastModified(String strFilePath) {				
		
		long lTime;
		File fTemp = new File(FileUtility.correctFileSeparator(strFilePath));
		
		// A missing file reports 0 instead of relying on File.lastModified.
		if (fTemp.exists() == false)
			lTime = 0;
		else 
			lTime = fTemp.lastModified();
		
		return lTime;
	} //lastModified
		
	public static void setLastModified(String strFilePath, long lDate) {			
		
		File fTemp = new File(FileUtility.correctFileSeparator(strFilePath));
		
		// Silently does nothing when the file is missing.
		if (fTemp.exists())
			fTemp.setLastModified(lDate);                    
	} //setLastModified
	
	//***** lists 

	public static String[] getListOfFiles(String strDirectory, String strFileExtension) {

		return getList(FileUtility.correctFileSeparator(strDirectory), new TableFileFilter(strFileExtension));
	} //getListOfFiles

	public static String[] getListOfFiles(String strDirectory) {
		
		return getList(FileUtility.correctFileSeparator(strDirectory), new TableFileFilter());
	} //getListOfFiles
	
	public static String[] getListOfDirectories(String strDirectory) {
		
		return getList(FileUtility.correctFileSeparator(strDirectory), new TableDirectoryFilter());
	} //getListOfDirectories
		
	public static String [] getList(String strDirectory, FilenameFilter filter) {

		// File.list returns null when the path is not a readable directory; an empty array is
		// returned instead, so callers can loop without a null check.
		String[] strNames = (new File(appendSeparator(strDirectory))).list(filter);
		if (strNames == null)
			strNames = new String[0];
		
		return strNames;
	} //getList
		
	public static String correctFileSeparator(String strFilePath) {
		String strReturn = strFilePath;
		
		// On Windows forward slashes become backslashes unless the string starts with "http:"; on
		// every other system backslashes become forward slashes, web links included.
		if ((isOSWindows() == true) && (strFilePath.startsWith("http:") == false))
			strReturn = strReturn.replace('/', '\\');
		else
			strReturn = strReturn.replace('\\', '/');
		
		return strReturn;
	} //correctFileSeparator
	
	public static String condenseDuplicateSeparators(String str) {
	
		String strDuplicateSeparators = File.separator + File.separator;
		
		// A single replace can leave pairs behind, so it repeats until none remain: "a////b"
		// becomes "a//b" and then "a/b".
		while (str.indexOf(strDuplicateSeparators) >= 0) {
			str = str.replace(strDuplicateSeparators, File.separator);
		}
		
		return str;
	} //condenseDuplicateSeparators
	
	public static String abbreviateFilePathName(String strFilePathName) {
		String strTemp = "";
		
		if (strFilePathName != null) {
			String strCorrectedFilePathName = FileUtility.correctFileSeparator(strFilePathName);
			// Keeps the path from the first "Documents" folder on and marks the cut with "...":
			// "/Users/x/Documents/p/f.txt" gives ".../Documents/p/f.txt". A path without it stays
			// whole, and null gives "".
			int iStart = strCorrectedFilePathName.indexOf("Documents" + File.separator);
			iStart = Math.max(0, iStart);
			
			strTemp = strCorrectedFilePathName.substring(iStart, strCorrectedFilePathName.length());
			if (iStart > 0)
				strTemp = "..." + strTemp;
		}
		
		return strTemp;
	} //abbreviateFilePathName
	
	//******  ending separator

	private static String appendSeparator(String str) {
		
		// Always leaves exactly one trailing separator; a root "/" is stripped to "" and comes
		// back as "/".
		return stripEndingSeparator(correctFileSeparator(str)) + File.separator;
	} //appendSeparator
	
	private static String stripEndingSeparator(String str) {
		
		str = correctFileSeparator(str);
		
		while (str.endsWith(File.separator)) {
			// Strips every trailing separator, not just one, and a string made only of separators
			// ends up empty.
			if (str.length() > 1) {
				str = str.substring(0, str.length() - 1);
			} else {
				str = "";
			}
		}
		
		return str;
	} //stripEndingSeparator
	
	//*****  web utilities  
	
	public static void copyFileFromWeb(String strServerFileLink, String strFilePath) {
		try {
			URL url = new URL(strServerFileLink);
			
			URLConnection connection = url.openConnection();
			DataInputStream inputStream = new DataInputStream(connection.getInputStream());
						 
			
			File fOutput = new File(FileUtility.correctFileSeparator(strFilePath));
			// delete output file if already exists; copys overwrite earlier ones by default
			if (fOutput.exists())
				fOutput.delete();

			FileOutputStream fOutputStream = new FileOutputStream(fOutput);

			// getContentLengthLong returns -1 when the server sends no length, and that case takes
			// the transferTo branch.
			long lUrlSize = connection.getContentLengthLong();
		    long lBufferMax = 4096;
			long lBytesRemaining = lUrlSize;		 
			if (lUrlSize < 0)		// length not given: copy to the end of the stream
				inputStream.transferTo(fOutputStream);
			else
            do { 
            	// With a known length exactly that many bytes are read; readByte throws
            	// EOFException if the stream ends early, and the exception is passed to
            	// JWindowUtility.reportException.
            	int iBufferSize = (int)Math.min(lBytesRemaining, lBufferMax);
            	byte bBuffer[] = new byte[iBufferSize];
            	
            	for (int i = 0; i < iBufferSize; i++) {
            		bBuffer[i] = inputStream.readByte();
            	}
		         	
            	fOutputStream.write(bBuffer);
		        lBytesRemaining -= iBufferSize;			            		            	
            } while(lBytesRemaining > 0);   	

            fOutputStream.flush();
            fOutputStream.close();
            
        	inputStream.close();
		} catch(Exception exc) {
            JWindowUtility.reportException(null, exc);
        }	
	} //copyFileFromWeb
	
	public static void runJar(String strPath, boolean bParentWait) {
		try {
		 // Starts a separate JVM for the jar and blocks until it ends only when bParentWait is
		 // true.
		 Process process = new ProcessBuilder("java", "-jar", strPath).redirectOutput(ProcessBuilder.Redirect.DISCARD)
				 .redirectError(ProcessBuilder.Redirect.INHERIT).start();		// output not read: nothing fills up
		 if (bParentWait)
			 process.waitFor();
		} catch (Exception exc) {
			 // Any failure to start or wait shows the error through a JQueryBox and then ends the
			 // whole calling program with status 0.
			 new JQueryBox("runJar Error", exc.toString(), "OK");
			 System.exit(0);
		}
     
	} //runJar  


} //FileUtility
