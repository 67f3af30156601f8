/*
 * Dialog for picking one file, several files, a directory or a save name. A JTableDirectory built
 * over the scroll pane, the base-directory combo box and the partial-directory field lists entries
 * and reports clicks back through selectedPaths. The name field and the OK/Save button confirm a
 * choice through getFileNameExtEntered. The mode letter given to the constructor sets the shared
 * flags once, in initialize. The result is left in strFilePaths and read with getFilePaths after
 * the dialog is hidden; Cancel and the window's close button leave it null.
 */
package telvilia.swing;

import telvilia.ColorAux;
import telvilia.FileUtility;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class JDialogFileSelector extends JDialog implements
		JTableDirectoryInterface
{
	private static final long serialVersionUID=1L;
	private JPanel contentPane;
	private JFrame frame;
	private JScrollPane scrollPane;
	private JComboBox<String> comboBoxBaseDirectory;
	private JTextField textFieldPartialDirectory;
	/**
	 * Receives this dialog as its JTableDirectoryInterface and calls selectedPaths on every click,
	 * so the table and the dialog share the result fields below.
	 */
	JTableDirectory tableDirectory;
	/**
	 * True when a button must confirm the choice ('D', 'M' and 'S' modes); when false, a click on
	 * a file hides the dialog at once.
	 */
	boolean bOkSave;
	/**
	 * Set only in 'S' mode, so the overwrite question is asked only when saving.
	 */
	boolean bOverwriteCheck;
	String strFileExtension;
	private JTextField textFieldFileNameExt;

	JButton buttonOkSave;
	/**
	 * Last directory reported by the table; getFileNameExtEntered asks the table for its directory
	 * instead of reading this field.
	 */
	String strFullDirectory;
	/**
	 * The result: null after Cancel or close, one path in single mode, or the table's array in 'M'
	 * mode.
	 */
	String[] strFilePaths;

	@Override
	public void selectedPaths(String strFullDirectory,String[] strFilePaths)
	{
		if (strFullDirectory==null)
		{
			// file selected ...
			this.strFilePaths=strFilePaths;			
			if (!bOkSave) // only dispose if open ...
			{
				setVisible(false);
			}
			if (textFieldFileNameExt.isVisible())
			{
				// Only the first path is shown, so in save mode a click copies that file's name
				// into the field as a starting point.
				textFieldFileNameExt.setText(FileUtility.getFileNameExtension(strFilePaths[0]));	
			}
		}
		else
		{
			this.strFullDirectory=strFullDirectory;
		}			
		// Runs after either branch, so in 'D' mode the field always follows the table: a partial
		// directory "./music/jazz" becomes "/music/jazz", which getFileNameExtEntered later joins
		// to the base directory.
		if (bDirectorySelection)
		{
			String strPartialDirectory=textFieldPartialDirectory.getText();
			// Expects the field to start with a two-character prefix; text shorter than two
			// characters would make substring throw.
			strPartialDirectory=strPartialDirectory.substring(2); // remove the "./"
			textFieldFileNameExt.setText("/"+strPartialDirectory);
		}
	}

	boolean bMultipleFileSelection=false;
	boolean bDirectorySelection=false;

	public JDialogFileSelector(JFrame frame,String strMode)
	{
		this(frame,strMode,null);
	}

	public JDialogFileSelector(JFrame frame,String strMode,String strFileExtension)
	{			
		this.frame=frame;
		this.strFileExtension=strFileExtension;
		// The listener below runs before disposal, so closing by the window frame gives the same
		// null result as Cancel.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				strFilePaths=null;	// closed as by Cancel: a clicked file is not confirmed
			}
		});
		setBounds(100,100,549,350);
		contentPane=new JPanel();
		contentPane.setBorder(new EmptyBorder(5,5,5,5));
		contentPane.setLayout(null);
		setContentPane(contentPane);

		scrollPane=new JScrollPane();
		scrollPane.setBounds(20,53,500,200);
		contentPane.add(scrollPane);

		comboBoxBaseDirectory=new JComboBox<String>();
		comboBoxBaseDirectory.setBounds(20,14,140,27);
		contentPane.add(comboBoxBaseDirectory);

		buttonOkSave=new JButton("Save");
		buttonOkSave.addActionListener(new ActionListener()
	   {
			public void actionPerformed(ActionEvent e)
			{				
				getFileNameExtEntered();				
			}
		});
		buttonOkSave.setBounds(354,264,77,29);		
		contentPane.add(buttonOkSave);

		JButton buttonCancel=new JButton("Cancel");
		buttonCancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				strFilePaths=null;
				setVisible(false);
			}
		});
		buttonCancel.setBounds(443,264,77,29);
		contentPane.add(buttonCancel);

		textFieldPartialDirectory=new JTextField();
		textFieldPartialDirectory.setBounds(170,15,350,26);
		contentPane.add(textFieldPartialDirectory);
		textFieldPartialDirectory.setColumns(10);

		textFieldFileNameExt=new JTextField();
		textFieldFileNameExt.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyReleased(KeyEvent e)
			{
				// The Save/OK button only appears while the name field holds text, so an empty
				// name cannot be confirmed with it.
				buttonOkSave.setVisible(!textFieldFileNameExt.getText().equals(""));
			}
		});
		textFieldFileNameExt.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				getFileNameExtEntered();
			}
		});
		textFieldFileNameExt.setColumns(10);
		textFieldFileNameExt.setBounds(20,265,322,26);
		contentPane.add(textFieldFileNameExt);

		tableDirectory=new JTableDirectory(this,scrollPane,
				comboBoxBaseDirectory,textFieldPartialDirectory,strFileExtension);
		Color[] colorFromDirectories={ColorAux.blue,ColorAux.white};
		Color[] colorFromFiles={ColorAux.paleBlue,ColorAux.black};
		tableDirectory.setArrayColors(colorFromDirectories,colorFromFiles);
		
	// Must follow the creation of tableDirectory and the fields, because initialize sets their
	// visibility and selection mode.
	initialize(strMode);
	
	JWindowUtility.center(frame,this);			
	}

	private void initialize(String strMode)
	{
		buttonOkSave.setText("OK");
		buttonOkSave.setVisible(false);
		bOkSave=false;
		bOverwriteCheck=false;
		bMultipleFileSelection=false;
		textFieldFileNameExt.setVisible(false); 
		textFieldFileNameExt.setEditable(true); 
		tableDirectory.setMultipleSelection(false);

		// Only the first letter counts, case-insensitively ("save" acts as "S"); an empty mode
		// string throws, and an unknown letter keeps the plain mode with the button hidden.
		char[] cModeVector=strMode.toUpperCase().toCharArray();
		char cMode=cModeVector[0];
		switch (cMode)
		{
			case 'D':
				bOkSave=true;
				bMultipleFileSelection=false;
				bOverwriteCheck=false;
				setDirectorySelection(true);
				buttonOkSave.setVisible(true);
				textFieldFileNameExt.setVisible(true); 
				// The field shows the chosen directory but cannot be typed into; selectedPaths
				// fills it.
				textFieldFileNameExt.setEditable(false); 
				break;
			
			case 'M':
				bOverwriteCheck=false;
				bMultipleFileSelection=true;
				bOkSave=true;
				buttonOkSave.setVisible(true);
				tableDirectory.setMultipleSelection(true);
				break;

			case 'S':
				bOverwriteCheck=true;
				buttonOkSave.setText("Save");
				bOkSave=true;
				buttonOkSave.setVisible(true);
				textFieldFileNameExt.setVisible(true); 
				break;
		}
	}

	public void setDirectory(String strDirectory)
	{
		// Every combo entry that is a prefix is applied in turn, so the last match wins: with
		// entries "/home" then "/home/user", "/home/user/docs" ends as base "/home/user" and
		// partial "/docs".
		for (int i=0;i<comboBoxBaseDirectory.getItemCount();i++)
		{
			String strComboBoxDirectory=comboBoxBaseDirectory.getItemAt(i);
			if (strDirectory.startsWith(strComboBoxDirectory))
			{
				setBaseDirectory(strComboBoxDirectory);
				setPartialDirectory(strDirectory.substring(strComboBoxDirectory.length()));
			}
		}
	}

	public void setBaseDirectory(String strBaseDirectory)
	{
		comboBoxBaseDirectory.setSelectedItem(strBaseDirectory);
	}

	public void setPartialDirectory(String strPartialDirectory)
	{
		tableDirectory.setPartialDirectory(strPartialDirectory);
	}

	public void setFileNameExt(String strFileNameExt)
	{
		textFieldFileNameExt.setText(strFileNameExt);
	}

	private void setDirectorySelection(boolean bDirectorySelection)
	{
			this.bDirectorySelection=bDirectorySelection;
	}

	private void getFileNameExtEntered()
	{
		String strFileNameExt=textFieldFileNameExt.getText();
		if (strFileNameExt==null)
		{
			strFilePaths=null;
		}
		else
		{
			// user may just enter name; add extension, if any specified ...
			if (strFileExtension!=null)
			{
				if (!strFileNameExt.endsWith("."+strFileExtension))
				{
					strFileNameExt+="."+strFileExtension;
				}					
			}						
			// in directory selection the field holds the partial directory below the base directory
			String strFullDirectory=bDirectorySelection ? tableDirectory.getBaseDirectory() : tableDirectory.getFullDirectory();
			String strFilePath=FileUtility.constructFilePath(strFullDirectory,strFileNameExt);
			// Only an existing file in 'S' mode triggers the question; 'D' and 'M' skip it because
			// bOverwriteCheck stays false.
			if (FileUtility.isFile(strFilePath)&& bOkSave && bOverwriteCheck)
			{						
				// gets here if save the name exists in a file ...
				if (!overwriteQuery(strFileNameExt))
				{
					// Declining leaves the dialog open and strFilePaths unchanged, so the user can
					// type another name.
					requestFocus(); // put focus at popup		
					return;		
				}
			}
			// In 'M' mode the array already set by the table through selectedPaths is kept.
			if (!bMultipleFileSelection)
			{
				strFilePaths=new String[1];
				strFilePaths[0]= strFilePath;
			}			
		}
		setVisible(false);
	}

	private boolean overwriteQuery(String strFileNameExt)
	{
		boolean bOverwrite=false;
		int iOption=JWindowUtility.optionBox(frame,"Overwrite query",
				"The file "+strFileNameExt+" already exists. "+
				"Do you want to overwrite it?","Yes No",
				1);
		// Only option 0 counts as consent; any other return keeps the file.
		if (iOption==0)
		{
			bOverwrite=true;
		}
		return bOverwrite;
	}
	
	public boolean isBaseDirectory()
	{
		// True only when the first combo entry is selected; no selection gives index -1 and so
		// false.
		if (comboBoxBaseDirectory.getSelectedIndex()==0)
		{
			return true;
		}
		return false;
	}

	public String[] getFilePaths()
	{
		return strFilePaths;		
	}	
}
