/*
 * Shows a file-chooser window whose mode string picks Save, Multiple, Directory or plain
 * selection, builds the controls, and reports chosen paths to the caller through
 * inter.selectedFilePaths. JTableDirectory draws the directory table and calls back selectedPaths,
 * either with a new current directory or with the file paths selected in the table. In plain mode
 * those paths go straight to the caller. In the other modes they are only stored, and the Save/OK
 * button or Enter in the name field later calls getFileNameExtEntered to build and pass the
 * result. The Cancel button passes null.
 */
package telvilia.swing;

import telvilia.ColorAux;
import telvilia.FileUtility;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class JFileSelector extends JFrame implements JTableDirectoryInterface {
	
	/**
	 * Receives every result. A null array means the user cancelled.
	 */
	JFileSelectorInterface inter;
	
    private static final long serialVersionUID = 1L;
    private JPanel contentPane;
    private JFrame frame ;
    private JScrollPane scrollPane;
    private JComboBox<String> comboBoxBaseDirectory;
    private JTextField textFieldPartialDirectory;
    /**
     * False only in the plain mode, where table selections are passed on at once and no confirm
     * button is shown.
     */
    boolean bConfirmButton;
    /**
     * True only in Save mode, where confirming an existing file name asks before overwriting.
     */
    boolean bOverwriteCheck;
    String strFileExtension;
    private JTextField textFieldFileNameExt;
    JButton buttonConfirm;

    JTableDirectory tableDirectory;

    String strFullDirectory;
    /**
     * Last paths selected in the table. In Multiple mode this is what getFileNameExtEntered passes
     * on.
     */
    String[] strFilePaths;

    /**
     * A null directory means the call carries selected file paths. Otherwise it only records the
     * table's new current directory.
     */
    @Override
	public void selectedPaths(String strFullDirectory, String[] strFilePaths) {
    	// centralise the aux methods of the JTableDirectoryInterface. If cells
    	// are selected, the calling program is typically notified. Otherwise the 
    	// selected directory just changes.
        
    	if (strFullDirectory == null) {
    		this.strFilePaths = strFilePaths;
            // pass to calling program only if OK or CANCEL button not present.
    		// Otherwise selecting a cell in the table only highlights a file name
    		// field.
    		if (!bConfirmButton) {
    			inter.selectedFilePaths(strFilePaths);
    		}
            // The name field is visible only in Save mode, so clicking a file there copies its
            // name and extension into the field, taken from the first selected path.
            if (textFieldFileNameExt.isVisible()) {
                textFieldFileNameExt.setText(FileUtility
                        .getFileNameExtension(strFilePaths[0]));
            }
        } else {
            this.strFullDirectory = strFullDirectory;
        }
    }

    boolean bMultipleSelection = false;
    boolean bDirectorySelection = false;

    /**
     * Create the frame.
     */
    public JFileSelector(JFileSelectorInterface inter,JFrame frame,String strMode) {
    	// Builds the window with no file extension filter and no forced extension on saved names.
    	this(inter,frame,strMode,null);
    }
    public JFileSelector(JFileSelectorInterface inter,JFrame frame, String strMode,String strFileExtension) {
    	
    	this.frame = frame;
    	this.inter = inter;
    	
    	this.strFileExtension = strFileExtension;
    	
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setBounds(100, 100, 549, 350);

        contentPane = new JPanel();
        contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
        // With a null layout every control is placed by the absolute bounds given below, so
        // resizing the window does not move them.
        contentPane.setLayout(null);
        setContentPane(contentPane);

        scrollPane = new JScrollPane();
        scrollPane.setBounds(20, 53, 500, 200);
        contentPane.add(scrollPane);

        comboBoxBaseDirectory = new JComboBox<String>();
        comboBoxBaseDirectory.setBounds(20, 14, 140, 27);
        contentPane.add(comboBoxBaseDirectory);

        JButton buttonCancel = new JButton("Cancel");
        buttonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Null tells the caller the dialog was cancelled.
                inter.selectedFilePaths(null);
            }
        });
        buttonCancel.setBounds(443, 264, 77, 29);
        contentPane.add(buttonCancel);

        textFieldPartialDirectory = new JTextField();
        textFieldPartialDirectory.setBounds(170, 15, 350, 26);
        contentPane.add(textFieldPartialDirectory);
        textFieldPartialDirectory.setColumns(10);

        // The table fills the scroll pane and is driven by the base-directory combo box and the
        // partial-directory field. It reports back through this object's selectedPaths.
        tableDirectory = new JTableDirectory(this, 
        		scrollPane, comboBoxBaseDirectory, 
        		textFieldPartialDirectory,strFileExtension);
        Color[] colorFromDirectories = {ColorAux.blue, ColorAux.white};
        Color[] colorFromFiles = {ColorAux.paleBlue, ColorAux.black};
        tableDirectory.setArrayColors(colorFromDirectories, colorFromFiles);

        textFieldFileNameExt = new JTextField();
        textFieldFileNameExt.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent arg0) {
                // Hides the confirm button while the name field is empty, so an empty name can
                // only be confirmed with Enter.
                buttonConfirm.setVisible(!textFieldFileNameExt.getText().equals(""));
            }
        });
        textFieldFileNameExt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                getFileNameExtEntered();
            }
        });
        textFieldFileNameExt.setColumns(10);
        textFieldFileNameExt.setBounds(20, 265, 322, 26);
        contentPane.add(textFieldFileNameExt);
        
       buttonConfirm = new JButton("Save");
        buttonConfirm.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                getFileNameExtEntered();
            }
        });
        buttonConfirm.setBounds(354, 264, 77, 29);
        contentPane.add(buttonConfirm);
        
        bConfirmButton = true;
        bOverwriteCheck = false;
        buttonConfirm.setVisible(true);
        textFieldFileNameExt.setVisible(false);
        
        // strMode must not be null. Only its first letter counts, in any case, so "save" and "S"
        // both select Save mode.
        if (strMode.toUpperCase().startsWith("S")) {
            // Save. Show file TextBox and wait for a file name to be selected.
            // Ask the user if the file is to be overwritten.
            bOverwriteCheck = true;
            textFieldFileNameExt.setVisible(true);
            buttonConfirm.setText("Save");
        } else if (strMode.toUpperCase().startsWith("M")) {
            // Multiple file selection. File name field is not shown. 
            setMultipleSelection(true);
            buttonConfirm.setText("OK");
        } else if (strMode.toUpperCase().startsWith("D")) {
            // Directory selection. File name field is not shown. 
            setDirectorySelection(true);
            buttonConfirm.setText("OK");
        } else {
            // No confirmation button is shown. selectedPaths passes the
        	// selected rows of the table directly to the calling program.
            bConfirmButton = false;
            buttonConfirm.setVisible(false);
        }

        // The window is made visible before it is centred on the parent frame.
        setVisible(true);

        JWindowUtility.center(frame, this);
    }

    /**
     * Splits a full path into a combo-box base and a remainder. Each combo entry that is a prefix
     * of strDirectory is applied in turn, so the last matching entry wins. For example, with base
     * "/home" and "/home/a/b", the partial directory becomes "/a/b". If no entry matches, nothing
     * changes.
     */
    public void setDirectory(String strDirectory) {
        for (int i = 0; i < comboBoxBaseDirectory.getItemCount(); i++) {
            String strComboBoxDirectory = comboBoxBaseDirectory.getItemAt(i);
            if (strDirectory.startsWith(strComboBoxDirectory)) {
                setBaseDirectory(strComboBoxDirectory);
                setPartialDirectory(strDirectory.substring(strComboBoxDirectory
                        .length()));

            }
        }
    }

    public void setBaseDirectory(String strBaseDirectory) {
        comboBoxBaseDirectory.setSelectedItem(strBaseDirectory);
    }

    public void setPartialDirectory(String strPartialDirectory) {
        tableDirectory.setPartialDirectory(strPartialDirectory);
    }

    public void setFileNameExt(String strFileNameExt) {
        textFieldFileNameExt.setText(strFileNameExt);
    }

    private void setMultipleSelection(boolean bMultipleSelection) {
        this.bMultipleSelection = bMultipleSelection;
        tableDirectory.setMultipleSelection(bMultipleSelection);
    }

    private void setDirectorySelection(boolean bDirectorySelection) {
        this.bDirectorySelection = bDirectorySelection;
    }

    /**
     * Builds the result when the user confirms, then passes it to the caller.
     */
    private void getFileNameExtEntered() {
        String strFileNameExt = textFieldFileNameExt.getText();

        if (strFileNameExt == null) {
        	// Cancel
        	inter.selectedFilePaths(null);
        } else {
            // Adds the extension when it is missing. With extension "csv", "data" becomes
            // "data.csv", while "data.csv" stays as it is.
            if ((strFileExtension != null)
                    && !strFileNameExt.endsWith("."+strFileExtension)) {
            	strFileNameExt = strFileNameExt+"."+strFileExtension;
            }
            // Uses the table's current directory at the moment of confirming rather than the
            // stored field.
            String strFullDirectory = tableDirectory.getFullDirectory();
            String strFilePath = FileUtility.constructFilePath(strFullDirectory, strFileNameExt);
            // Applies only in Save mode. If the user declines to overwrite, the method returns
            // without notifying the caller and the dialog stays open.
            if (FileUtility.isFile(strFilePath) && bConfirmButton && bOverwriteCheck 
            		&& !overwriteQuery(strFileNameExt)) {
                // file exists
                // user wishes to keep original file name unchanged.
                // reselect the text box.
                requestFocus();
                return;
            } else if (!bMultipleSelection) {
            	// form array with single element.
                strFilePaths = new String[1];
                strFilePaths[0] = strFilePath;
            }
            // If multiple selection, the paths already selected in the
            // table are passed on.
        }

        inter.selectedFilePaths(strFilePaths);
    }

    private boolean overwriteQuery(String strFileNameExt) {
        boolean bOverwrite = false;

        // The options string lists the button labels, and the call returns the index of the one
        // chosen.
        int iOption = JOptionBox.optionBox(frame, "Overwrite query",
                "The file " + strFileNameExt + " already exists. "
                        + "Do you want to overwrite it?", "Yes No",
                1);
        // 0 => first option ("Yes")
        if (iOption == 0) {
            bOverwrite = true;
        }

        return bOverwrite;
    }

    /**
     * True when the first entry of the base-directory combo box is selected.
     */
    public boolean isBaseDirectory() {
        if (comboBoxBaseDirectory.getSelectedIndex() == 0) {
            // Base Directory
            return true;
        }
        return false;
    }
}
