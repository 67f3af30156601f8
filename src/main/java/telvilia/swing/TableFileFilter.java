/*
 * Accepts only regular files whose names start with neither "." nor "~" and, when an extension is
 * set, end in "." plus that extension. The no-argument constructor leaves the extension null, so
 * any extension passes.
 */
package telvilia.swing;

import java.io.File;
import java.io.FilenameFilter;

public class TableFileFilter implements FilenameFilter 
{
   String strFileExtension = null;

   public TableFileFilter() 
   {
   }

   public TableFileFilter(String strFileExtension) 
   {
      this.strFileExtension = strFileExtension;
   }

   public boolean accept(File dir, String filename) 
   {
      if (filename.startsWith(".") || filename.startsWith("~")) 
      {
         return false;
      
      } else if (strFileExtension != null && !filename.endsWith("." + strFileExtension)) 
      {
         return false;
      }

      // With extension "csv", a directory named "data.csv" still fails here because isFile is
      // false.
      File fTest = new File(dir.getPath() + File.separator + filename);
      return fTest.isFile();
   }
}
