/*
 * Adapts JFileChooserCheck to JFileChooserCheckInterface for a desktop application. Each
 * getFilePath or getFilePaths call sets the open or save mode, runs the base class's checking loop
 * and returns a path or null. The variants taking a Window also store it as windowParent, which
 * the message boxes and createDialog use from then on.
 */
package telvilia.swing;

import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;

import javax.swing.JDialog;

public class JFileChooserCheckApplication extends JFileChooserCheck
		implements
			JFileChooserCheckInterface
{
	/** Serial version ID. */
	private static final long serialVersionUID=1L;

	public JFileChooserCheckApplication()
	{
	}

	public JFileChooserCheckApplication(String strExtension)
	{
		super.setFileExtension(strExtension);
	}

	public JFileChooserCheckApplication(String[] strExtensions)
	{
		super.setFileExtension(strExtensions);
	}

	@Override
	public String getFilePath(boolean bExists)
	{
		super.setFileMustExist(bExists);
		super.setVisible(true);
		super.getFile();
		super.setVisible(false);
		return super.getFilePath();
	}

	public String[] getFilePaths(boolean bExists)
	{
		super.setFileMustExist(bExists);
		super.setVisible(true);
		super.getFile();
		// Reads the chooser's own multiple selection after the checking loop, so these paths have
		// not been through the existence and extension checks that getFile applies.
		File[] files=super.getSelectedFiles();
		super.setVisible(false);
		String[] strFilePaths=null;
		if (files!=null)
		{
			strFilePaths=new String[files.length];
			for (int iFile=0;iFile<files.length;iFile++)
			{
				strFilePaths[iFile]=files[iFile].getPath();
			}
			return strFilePaths;
		}
		return strFilePaths;
	}

	@Override
	public String getFileTitle()
	{
		return super.getFileName();
	}

	@Override
	public boolean isApplication()
	{
		return true;
	}

	public void setCurrentDirectory(String strDirectory)
	{
		String strTemp=strDirectory;
		// A separator is added when missing, so "/home/user" is passed as "/home/user/".
		if (!strTemp.endsWith(File.separator))
		{
			strTemp=""+strDirectory+File.separator;
		}
		File f=new File(strTemp);
		super.setCurrentDirectory(f);
	}

	public String getFilePath(boolean bExists,Window windowParent)
	{
		// Stays set for later calls, so later dialogs are placed over this window too.
		this.windowParent=windowParent;
		super.setFileMustExist(bExists);
		super.setVisible(true);
		super.getFile();
		super.setVisible(false);
		return super.getFilePath();
	}

	public String[] getFilePaths(boolean bExists,Window windowParent)
	{
		this.windowParent=windowParent;
		super.setFileMustExist(bExists);
		super.setVisible(true);
		super.getFile();
		super.setVisible(false);
		File[] files=super.getSelectedFiles();
		String[] strFilePaths=null;
		if (files!=null)
		{
			strFilePaths=new String[files.length];
			for (int iFile=0;iFile<files.length;iFile++)
			{
				strFilePaths[iFile]=files[iFile].getPath();
			}
			return strFilePaths;
		}
		return strFilePaths;
	}

	protected JDialog createDialog(Component parent)
			throws HeadlessException
	{
		if (windowParent==null)
		{
			JDialog dlg=super.createDialog(parent);
			return dlg;
		}
		JDialog dlg=super.createDialog(parent);
		Rectangle rectChooser=getBounds();
		Rectangle rectParent=windowParent.getBounds();
		// Centres the dialog over windowParent instead of the base placement: a parent at
		// (100,100) sized 800 by 600 and a chooser sized 500 by 300 give (250,250).
		int iLocationX=rectParent.x-(rectChooser.width-rectParent.width)/2;
		int iLocationY=rectParent.y-(rectChooser.height-rectParent.height)/2;
		dlg.setLocation(iLocationX,iLocationY);
		return dlg;
	}
}
