/*
 * File chooser that keeps asking until it gets a usable file or the user cancels. setFileMustExist
 * picks open or save wording, and setFileExtension installs ExtensionFileFilter and the list that
 * checkForExtension enforces. getFile runs the dialog loop and stores the accepted file in f and
 * strFilePath, which the getters read afterwards.
 */
package telvilia.swing;

import telvilia.FileUtility;

import java.awt.Window;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class JFileChooserCheck extends JFileChooser
{
	/** Serial version ID. */
	private static final long serialVersionUID=1L;

	/**
	 * True for open (the file must exist); false for save (an existing file needs confirmation).
	 */
	boolean bFileMustExist=true;
	/**
	 * Null means no filter and no extension check.
	 */
	String[] strExtensions;
	File f;
	String strFilePath;
	/**
	 * Parent for the message boxes; set by the subclass before the dialog is shown.
	 */
	Window windowParent;

	public JFileChooserCheck()
	{
		super(System.getProperty("user.dir"));
	}

	public JFileChooserCheck(boolean bFileMustExist)
	{
		this();
		setFileMustExist(bFileMustExist);
	}

	public JFileChooserCheck(boolean bFileMustExist,String strExtension)
	{
		this(bFileMustExist);
		setFileExtension(strExtension);
	}

	public JFileChooserCheck(boolean bFileMustExist,String[] strExtensions)
	{
		this(bFileMustExist);
		setFileExtension(strExtensions);
	}

	public void setFileMustExist(boolean bFileMustExist)
	{
		this.bFileMustExist=bFileMustExist;
		if (bFileMustExist)
		{
			super.setApproveButtonText("Open");
			super.setApproveButtonToolTipText("Open selected file");
			super.setDialogTitle("Open File");
		}
		else
		{
			super.setApproveButtonText("Save");
			super.setApproveButtonToolTipText("Save specified file");
			super.setDialogTitle("Save File");
		}
	}

	public void setFileExtension(String strExtension)
	{
		String[] strExtensions=null;
		if (strExtension!=null && !strExtension.equals(""))
		{
			strExtensions=new String[1];
			strExtensions[0]=strExtension;
		}
		setFileExtension(strExtensions);
	}

	public void setFileExtension(String[] strExtensions)
	{
		super.resetChoosableFileFilters();
		this.strExtensions=strExtensions;
		if (strExtensions==null)
		{
			return;
		}
		ExtensionFileFilter eff=new ExtensionFileFilter(strExtensions);
		super.setFileFilter(eff);
	}

	public File getFile()
	{
		f=null;
		strFilePath=null;
		// Each rejected pick sets f back to null and the dialog reopens; only Cancel, no selection
		// or an accepted file ends the loop.
		while (f==null)
		{
			if (bFileMustExist)
			{
				if (super.showOpenDialog(this)==JFileChooser.CANCEL_OPTION)
				{
					return null;
				}
			}
			else
			{
				if (super.showSaveDialog(this)==JFileChooser.CANCEL_OPTION)
				{
					return null;
				}
			}
			f=super.getSelectedFile();
			if (f==null)
			{
				return null;
			}
			// May replace f with a name that has the extension added, or set it to null after
			// showing a message.
			checkForExtension();
			if (f==null)
			{
				continue;
			}
			if (bFileMustExist)
			{
				strFilePath=f.getAbsolutePath();
				if (f.exists())
				{
					return f;
				}
				String strFileNameExt=FileUtility.getFileName(strFilePath)+
						"."+FileUtility.getFileExtension(strFilePath);
				// replace in file name of a space ...
				strFileNameExt=strFileNameExt.replace(' ','_');
				// The box is disposed right after it is built, so it serves only as a notice
				// before the dialog reopens.
				JQueryBox qb=new JQueryBox(windowParent,"File does not exist","The file "+
						strFileNameExt+" does not exist.","OK");
				qb.dispose();
				f=null;
			}
			else
			{
				strFilePath=f.getAbsolutePath();
				if (!f.exists())
				{
					return f;
				}
				String[] strReply={"Yes","No"};
				String strFileNameExt=FileUtility.getFileName(strFilePath)+"."+
						FileUtility.getFileExtension(strFilePath);
				strFileNameExt=strFileNameExt.replace(' ','_');
				JQueryBox qb=new JQueryBox(windowParent,"File already exists",
						"The file "+strFileNameExt+" already exists."+
								"\nDo you want to overwrite it?",strReply);
				boolean bYes=qb.isButton("Yes");
				qb.dispose();
				// After a Yes the existing file is deleted and f is still set, so the loop ends
				// and the file is returned for writing.
				if (bYes)
				{
					f.delete();
					continue;
				}
				f=null;
			}
		}
		if (f!=null)
		{
			strFilePath=f.getAbsolutePath();
		}
		return f;
	}

	private void checkForExtension()
	{
		if (strExtensions==null)
		{
			return;
		}
		String strFileName=f.getAbsolutePath();
		// A dot is searched only in the name part, so a dot in a directory name does not count as
		// an extension.
		boolean bExtensionProvided=f.getName().indexOf(".")>=0;
		if (bExtensionProvided)
		{
			boolean bExtensionOK=false;
			for (int i=0;i<strExtensions.length;i++)
			{
				// The text after the last dot of the full path is the name's extension, since the
				// name holds a dot; "report.TXT" matches "txt" or ".txt".
				String strTemp=strFileName.substring(
						strFileName.lastIndexOf(".")+1,strFileName.length());
				if (strTemp.equalsIgnoreCase(strExtensions[i].replaceFirst("^\\.","")))	// with or without its dot
				{
					bExtensionOK=true;
					break;
				}
			}
			if (!bExtensionOK)
			{
				JQueryBox qb=new JQueryBox(windowParent,"Illegal Extension",
						"You have specified an illegal extension.","OK");
				qb.dispose();
				f=null;
			}
		}
		else if (strExtensions.length==1)
		{
			// With one allowed extension, a bare name gets it added: "report" becomes
			// "report.txt".
			strFileName+="."+strExtensions[0].replaceFirst("^\\.","");
			f=new File(strFileName);
		}
		else
		{
			// With several allowed extensions the choice is ambiguous, so the user must type one.
			JQueryBox qb=new JQueryBox(windowParent,"No Extension",
					"You must supply an extension.","OK");
			qb.dispose();
			f=null;
		}
	}

	public String getPath()
	{
		if (f==null)
		{
			return null;
		}
		return f.getAbsolutePath();
	}

	/**
	 * Returns the path stored by getFile, or null when no file has been accepted.
	 */
	public String getFilePath()
	{
		if (f==null)
		{
			return null;
		}
		return strFilePath;
	}

	public String getFileDirectory()
	{
		if (f==null)
		{
			return null;
		}
		return FileUtility.getFileDirectory(strFilePath);
	}

	public String getFileName()
	{
		if (f==null)
		{
			return null;
		}
		return FileUtility.getFileName(strFilePath);
	}

	public String getFileExtension()
	{
		if (f==null)
		{
			return null;
		}
		return FileUtility.getFileExtension(strFilePath);
	}

	class ExtensionFileFilter extends FileFilter
	{
		private String[] strFilters;

		public ExtensionFileFilter(String[] strFilters)
		{
			this.strFilters=new String[strFilters.length];
			for (int i=0;i<strFilters.length;i++)
			{
				// Filters are stored lower-case with a leading dot, so "TXT" becomes ".txt" and
				// names are matched case-insensitively.
				this.strFilters[i]=strFilters[i].toLowerCase();
				if (!strFilters[i].startsWith("."))
				{
					this.strFilters[i]="."+this.strFilters[i];

				}
			}
		}

		public boolean accept(File f)
		{
			if (strFilters==null)
			{
				return true;
			}
			if (f.isDirectory())
			{
				// Directories always pass, so the user can still move through folders.
				return true;
			}
			String strFileName=f.getName().toLowerCase();
			for (int i=0;i<strFilters.length;i++)
			{
				if (strFileName.endsWith(strFilters[i]))
				{
					return true;
				}
			}
			return false;
		}

		public String getDescription()
		{
			if (strFilters==null)
			{
				return "";
			}
			String strDescription="";
			for (int i=0;i<strFilters.length;i++)
			{
				strDescription+="*"+strFilters[i]+", ";
			}
			// Cuts the final ", " to give, for example, "*.txt, *.csv"; an empty filter array
			// would make this substring throw.
			return strDescription.substring(0,strDescription.length()-2);
		}
	}
}
