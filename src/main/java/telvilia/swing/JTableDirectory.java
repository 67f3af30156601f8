package telvilia.swing;

import telvilia.DateTimeAux;
import telvilia.FileUtility;
import telvilia.FormattedOutput;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

// Construct a JTable based on a directory, listing its subdirectories and/or the files with the given file name
// extension.  The names are listed in the first column of the JTable and their last file modification times in
// the second column.  Directories come first, in alphanumeric order.
//
// The base directory is chosen in the combo box; the partial directory below it is shown in the text field.
//
// If the row of a directory is clicked, then the working directory is extended and the rows of the JTable change
// to that contained in the new working directory.  When the working directory is changed,
// JTableDirectoryInterface.selectedPaths() is given the directory path.  When file rows are selected, it is given
// the file paths including their file names and file name extensions.

public class JTableDirectory
	implements JTableAuxInterface {  
	JTableDirectoryInterface inter;
	JScrollPane scrollPaneFile;
	JComboBox<String> comboBoxBaseDirectory;
	private JTextField textFieldPartialDirectory;
	JList<String> listOfFileNameExts;
	
	public void cellClicked() {
		// getSelectedCell gives row then column; a negative row means a header click or a key
		// release with nothing selected.
		int[] iClickedCell = tableAux.getSelectedCell();
		cellClicked(iClickedCell[0],iClickedCell[1]);
	}
	
	private void cellClicked(int iRow,int iColumn) {
		if (iRow < 0) {
			if (iColumn < 0) {
				return;	// a key released with no row selected, not a header click
			}
			// Only file rows follow the clicked column, because constructTableArray always sorts
			// directories by name.
			iCompareColumn = iColumn;  // Make column clicked be the basis of sorts.
			fillTable();
		} else {
			// strArray is the array last built by constructTableArray, so row numbers match the
			// table on screen.
			String[] strFileNameExt = strArray[iRow];

			// Rows past the directories are file names; the row of an empty directory's message has no date.
			if (strFileNameExt[1].isEmpty()) {
				return;
			} else if (iRow >= iNbrOfDirectories) {
				// Every selected row is reported, not only the clicked one, so a multiple
				// selection arrives as one call.
				int[] iSelectedRows = tableAux.getSelectedRows();
				String[] strFilePaths = new String[iSelectedRows.length];
				for (int i=0; i<iSelectedRows.length; i++) {
					strFilePaths[i] = FileUtility.constructFilePath(strFullDirectory,strArray[iSelectedRows[i]][0]);
				}
				// A null directory tells the listener this call carries file paths; directory
				// changes pass null files instead.
				inter.selectedPaths(null,strFilePaths);
			} else {  
				// Directory clicked, descend into it
				appendPartialDirectory(strFileNameExt[0]);
			}
		}
	}

	String[] strExts = null;
	int iCompareColumn;
	
	String[] strVolumesMac = {"/"};
	String[] strVolumesWindows = {"C:\\","D:\\","E:\\","W:\\"};
	JTableAux tableAux;
	String[][] strArray;
	private String strBaseDirectory;	// Directory serving as the starting point with possible different volume.
	private String strPartialDirectory = "";	// String to append to the base directory and volume.
	private String strFullDirectory = "";
	
	boolean bSortByAlpha=true;
	boolean bShowDirectories=true;
	boolean bShowFileNameExts=true;
	private int iNbrOfDirectories;
	String strFileExtension;
	boolean bMultipleSelection;
	
	String strBaseDirectorySymbol = String.valueOf('\u27a4');
	
	Color[] colorDirectories;
	Color[] colorFiles;
	
	/**
	 * @wbp.parser.constructor
	 */
	public JTableDirectory(JTableDirectoryInterface inter,JScrollPane scrollPaneFile,JComboBox<String> comboBoxBaseDirectory,JTextField textFieldPartialCurrentDirectory,
			String strFileExtension) {
		this.inter = inter;
		this.scrollPaneFile = scrollPaneFile;
		
		this.textFieldPartialDirectory = textFieldPartialCurrentDirectory;
		textFieldPartialCurrentDirectory.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent arg0){
				setDirectoryFromTextField();
			}
		});
		
	
		this.strFileExtension = strFileExtension;	// before the first item's selection fills the table
		this.comboBoxBaseDirectory = comboBoxBaseDirectory;
		comboBoxBaseDirectory.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				initializeBaseDirectory();
			}
			
		});
		fillComboBoxBaseDirectory();
					
		this.bMultipleSelection = false;
	}
	
	private void fillComboBoxBaseDirectory() {	
		String[] strVolumes = strVolumesMac;
		
		if (FileUtility.isOSWindows()) {
			strVolumes = strVolumesWindows;
		}
		
		comboBoxBaseDirectory.addItem("Documents");
		for (int i=0;i<strVolumes.length;i++) {
			comboBoxBaseDirectory.addItem(strVolumes[i]);
		}
	}
	
	private void initializeBaseDirectory() {
		
		strBaseDirectory = FileUtility.getDocumentsPath();

		// Index 0 is the "Documents" label rather than a path, so it keeps the documents path;
		// other items are volume roots used as given.
		if (comboBoxBaseDirectory.getSelectedIndex() > 0) {	
			strBaseDirectory = (String) comboBoxBaseDirectory.getSelectedItem();
		}
		strFullDirectory = strBaseDirectory;

		setPartialDirectory("");	
		
		fillTable();
		
		inter.selectedPaths(strFullDirectory,null);		

	}

	private void setDirectoryFromTextField() {	// Cut the partial directory at the first separator after the caret
		
		// Make sure the clicked position is beyond the symbol in the text field.
		int iColumn = textFieldPartialDirectory.getCaretPosition()-strBaseDirectorySymbol.length();
		iColumn = Math.max(0, iColumn);
		if (iColumn < textFieldPartialDirectory.getText().length()) {
			String strPartialDirectory = getPartialDirectory();
			
			int iNewDirectoryLength = strPartialDirectory.indexOf(File.separator,iColumn);
			if (iNewDirectoryLength < 0) {
				return;	// No separator after the caret.
			}
			strPartialDirectory = strPartialDirectory.substring(0,iNewDirectoryLength);
			
			setPartialDirectory(strPartialDirectory);
		}
	}
	
	private void appendPartialDirectory(String strDirectoryAddition) {
		
		String strPartialDirectory = getPartialDirectory() + strDirectoryAddition + File.separator;
		
		setPartialDirectory(strPartialDirectory);
	}
	
	public void setPartialDirectory(String strPartialDirectory) {
		// Wrapping in separators and condensing keeps the partial directory starting and ending
		// with a separator, whatever the caller passed.
		this.strPartialDirectory = FileUtility.condenseDuplicateSeparators(File.separator+strPartialDirectory+File.separator);

		textFieldPartialDirectory.setText(strBaseDirectorySymbol+this.strPartialDirectory);

		strFullDirectory = FileUtility.constructFilePath(strBaseDirectory+this.strPartialDirectory,"");
		fillTable();
	
		inter.selectedPaths(strFullDirectory,null);		

	}
	
	public void setMultipleSelection(boolean bMultipleSelection) {
		this.bMultipleSelection = bMultipleSelection;	
		fillTable();
	}
	
	public void setShow(boolean bShowDirectories,boolean bShowFileNameExts) {
		this.bShowDirectories = bShowDirectories;
		this.bShowFileNameExts = bShowFileNameExts;	
		
		fillTable();
	}
	
	public void setArrayColors(Color[] colorDirectories,Color[] colorFiles) {
		this.colorDirectories = colorDirectories;
		this.colorFiles = colorFiles;	
		
		fillTable();
	}
	
	public String getBaseDirectory() {
		return strBaseDirectory;
	}

	public String getPartialDirectory() {
		return strPartialDirectory;
	}
	
	public String getFullDirectory() {
		return strFullDirectory;
	}
	
	public void fillTable() {
		// This local only feeds the new JTableAux; constructTableArray also stores the array in
		// the field that cellClicked reads.
		String[][] strArray = constructTableArray();
		
		// A new JTableAux is built on every fill, so every setting below is reapplied each time
		// and the previous selection is dropped.
		tableAux = new JTableAux(this,scrollPaneFile,strArray);
		tableAux.setBorderColors(Color.black,Color.lightGray);
		tableAux.setHeaderNamesString("File Date");
		tableAux.setColumnWidthsString("300 150");
		tableAux.setAutoResize(true);
		Font fontHeader = tableAux.specsFont.fontHeader;
		fontHeader = new Font(fontHeader.getFontName(),Font.BOLD,14);
		tableAux.setHeaderFont(fontHeader);
		tableAux.setSelectionMode("Row");
		tableAux.setSelectionMultiple(bMultipleSelection);
		
		// Each color array needs at least two entries, and colorFiles must be set whenever
		// colorDirectories is. The "No ..." message row is colored as a file row.
		if (colorDirectories != null) {
			for (int i=0;i<iNbrOfDirectories;i++) {
				tableAux.setArrayColors(colorDirectories[0],colorDirectories[1],i,0);
				tableAux.setArrayColors(colorDirectories[0],colorDirectories[1],i,1);
			}
			for (int i=iNbrOfDirectories;i<tableAux.getRowCount();i++) {
				tableAux.setArrayColors(colorFiles[0],colorFiles[1],i,0);
				tableAux.setArrayColors(colorFiles[0],colorFiles[1],i,1);
			}
		}
		tableAux.repaint();
	}

	public void clearSelection() {
		tableAux.clearSelection();
	}

	private String[][] constructTableArray() {
		File dir = new File(strFullDirectory);
		
		File[] dirs = new File[0];
		if (bShowDirectories) {
			dirs = dir.listFiles(new TableDirectoryFilter());
			// listFiles returns null when the path is not a readable directory; that case is
			// treated as an empty listing.
			if (dirs == null) {
				dirs = new File[0];
			}
			// The comparator reads iCompareColumn, so it is forced to 0 for directories and then
			// restored for the file sort.
			int iCompareColumnClicked = iCompareColumn;
			iCompareColumn = 0;  // Sort directory names by alpha
			sortFiles(dirs);
			iCompareColumn = iCompareColumnClicked;
		}
		// Marks the first file row; cellClicked and the row coloring depend on it.
		iNbrOfDirectories = dirs.length;
		
		File[] files = new File[0];
		if (bShowFileNameExts) {
			files = dir.listFiles(new TableFileFilter(strFileExtension));
		}
		if (files == null) {
			files = new File[0];
		} else {
			sortFiles(files);
		}
		
		strArray = new String[dirs.length+files.length][2];
		
		for (int i=0;i<dirs.length;i++) {
			strArray[i][0] = dirs[i].getName();
			strArray[i][1] = formatDateTime(dirs[i].lastModified());
		}
		
		for (int i=0;i<files.length;i++) {
			strArray[i+dirs.length][0] = files[i].getName();
			String strDateLastModified = formatDateTime(files[i].lastModified());
			if (strDateLastModified.length()==16) {
				strDateLastModified += ":00";
			}
			strArray[i+dirs.length][1] = strDateLastModified;
		}
		
		// An empty listing gets one message row with an empty date, which cellClicked ignores.
		if (strArray.length==0) {
			strArray = new String[1][2];
			strArray[0][0] = "";
			strArray[0][1] = "";
			if (bShowDirectories&&bShowFileNameExts) {
				strArray[0][0] = "No directories or files";
			} else if (bShowDirectories) {
				strArray[0][0] = "No directories";
			} else if (bShowFileNameExts) {
				strArray[0][0] = "No files";
			}
		}
		return strArray;
	}
	
	private void sortFiles(File[] files) {
		// Column 0 sorts names without regard to case; any other column sorts by ascending
		// modification time.
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File f1, File f2) {
				int iReturn = 0;
				
				String string1 = f1.getName();
				String string2 = f2.getName();
				if (iCompareColumn == 0) {
					iReturn = string1.compareToIgnoreCase(string2);					
				} else {
					if (f1.lastModified()<f2.lastModified()) {
						iReturn = -1;
					} else if (f1.lastModified()>f2.lastModified()) {
						iReturn = 1;				
					} else {
						iReturn = 0;
					}
				}
				return iReturn;
			}
	    });
	}
	
	/**
	 * Builds "yyyy-MM-dd HH:mm:ss". Padding spaces become zeros, so month 3 becomes "03". The date
	 * and time are joined by "_" until after that step so the gap between them is not turned into
	 * a zero.
	 */
	private String formatDateTime(long lDateTime) {
		int[] iDateTime = DateTimeAux.getDateAndTime(lDateTime);
		String strReturn = FormattedOutput.encode(iDateTime[0],"R",4)+ "-";
		strReturn += FormattedOutput.encode(iDateTime[1],"R",2)+ "-";
		strReturn += FormattedOutput.encode(iDateTime[2],"R",2)+ "_";
		strReturn += FormattedOutput.encode(iDateTime[3],"R",2)+ ":";
		strReturn += FormattedOutput.encode(iDateTime[4],"R",2)+ ":";
		strReturn += FormattedOutput.encode(iDateTime[5],"R",2);
		strReturn = strReturn.replaceAll(" ","0");
		strReturn = strReturn.replaceAll("_", " ");
		
		return strReturn;
	}
	
}
