package telvilia.swing;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A class for selecting directories (as opposed to files) and ignoring hidden files.
 *
 */

public class TableDirectoryFilter implements FilenameFilter
{
   /**
    * Constructor.
    *
    */

   public TableDirectoryFilter()
   {
   }

   /**
    * Returns a boolean indicating whether a directory entry should be accepted.
    *
    * @param dir The current directory.
    * @param filename The entry in the current directory.
    * @return Whether the directory entry should be accepted (hidden files and directories are not accepted).
    */

   public boolean accept(File dir, String filename)
   {
       if (filename.startsWith(".")) return false;
       File fTest = new File(dir.getPath() + File.separator + filename);

       return fTest.isDirectory();
   }
}
