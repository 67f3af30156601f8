/*
 * Exercises JTableAux and JTableDirectory on shown frames; a click is made by setting the
 * selection with changeSelection and then sending a mouse release to the table. The first test
 * covers headers from a space-separated string, selection modes, per-cell editability and colours,
 * and an edited value reaching the backing array. The second builds a temporary tree and switches
 * user.name so the first listing reads a throwaway Documents folder. It then lists the temporary
 * folder and checks the order, the date sort, and the callback's arguments for a file, a directory
 * and an empty directory's message row.
 */
package telvilia.swing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static telvilia.swing.SwingTestSupport.dispatchMouse;
import static telvilia.swing.SwingTestSupport.onEdt;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import telvilia.FileUtility;

public class JTableTest {
	/**
	 * Gives each test a fresh directory that JUnit removes afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Each test must assign this, since closeFrame disposes it after every test.
	 */
	JFrame frame;
	/**
	 * Counted by the JTableAux callback, one per click.
	 */
	int iClicks;
	/**
	 * Last directory passed to the JTableDirectory callback; the asserts expect null when a file
	 * was chosen.
	 */
	String strDirectory;
	/**
	 * Last file paths passed to the callback; the asserts expect null after a directory is
	 * entered.
	 */
	String[] strFilePaths;

	@After
	public void closeFrame() throws Exception {
		onEdt(() -> frame.dispose());
	}

	/** Selects the cell and releases the mouse on the table, as a click does. */
	static void click(JTableAux table, int iRow, int iColumn) throws Exception {
		// Without toggle or extend, changeSelection replaces the selection with just this cell, so
		// the release handler sees the chosen cell.
		onEdt(() -> table.changeSelection(iRow, iColumn, false, false));
		dispatchMouse(table, MouseEvent.MOUSE_RELEASED, 5, 5);
	}

	@Test
	public void tableAuxShowsItsArrayAndReportsClicks() throws Exception {
		JScrollPane scrollPane = onEdt(() -> new JScrollPane());
		scrollPane.setBounds(0, 0, 300, 200);
		frame = SwingTestSupport.showFrame(320, 240, scrollPane);
		String[][] strArray = {{"a", "1"}, {"b", "2"}};
		// "Name Value" becomes the two headers Name and Value.
		JTableAux table = onEdt(() -> new JTableAux(() -> iClicks++, scrollPane, "Name Value", strArray));

		assertEquals("b", table.getValueAt(1, 0));
		assertEquals("Value", table.getColumnModel().getColumn(1).getHeaderValue());
		// An array lets a header name contain a space, which the string form cannot.
		onEdt(() -> table.setHeaderNames(new String[] {"First name", "V"}));
		assertEquals("First name", table.getColumnModel().getColumn(0).getHeaderValue());

		// Row allows only row selection; Cell allows both rows and columns.
		onEdt(() -> table.setSelectionMode("Row"));
		assertTrue(table.getRowSelectionAllowed());
		assertFalse(table.getColumnSelectionAllowed());
		onEdt(() -> table.setSelectionMode("Cell"));
		assertTrue(table.getRowSelectionAllowed() && table.getColumnSelectionAllowed());
		onEdt(() -> table.setSelectionMultiple(true));
		assertEquals(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION, table.getSelectionModel().getSelectionMode());

		onEdt(() -> table.setArrayColors(Color.yellow, Color.blue, 1, 0));
		onEdt(() -> table.setCellEditable(0, 1, true));
		assertTrue(table.isCellEditable(0, 1));
		assertFalse(table.isCellEditable(1, 1));
		// A negative row reports not editable rather than failing.
		assertFalse(table.isCellEditable(-1, 1));
		// Cell (1, 0) takes the yellow that was just set, while the editable cell (0, 1) shows the
		// default editable colour instead.
		assertEquals(Color.yellow, onEdt(() -> table.prepareRenderer(table.getCellRenderer(1, 0), 1, 0).getBackground()));
		assertEquals(TableAuxInitialize.colorsDefaultEditable[0],
				onEdt(() -> table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1).getBackground()));

		click(table, 0, 1);		// starts editing the editable cell
		assertEquals(1, iClicks);
		assertArrayEquals(new int[] {0, 1}, table.getSelectedCell());
		// Ends the edit and puts 9 in the model; strArray is checked only after the next click.
		onEdt(() -> {
			table.getCellEditor().stopCellEditing();
			table.setValueAt("9", 0, 1);
		});
		click(table, 1, 0);		// leaving it puts the edited value in the array
		assertEquals(2, iClicks);
		assertEquals("9", strArray[0][1]);
	}

	@Test
	public void tableDirectoryListsDirectoriesFirstThenFilesOfTheExtension() throws Exception {
		File fDir = folder.getRoot();
		new File(fDir, "beta").mkdir();
		new File(fDir, "Alpha").mkdir();
		new File(fDir, "Alpha").setLastModified(1_700_000_000_000L);	// newer than beta
		File fText = new File(fDir, "z.txt");
		fText.createNewFile();
		// z.txt is the oldest file, so the date sort puts it first while name order puts it last.
		fText.setLastModified(1_500_000_000_000L);
		File fNewer = new File(fDir, "b.txt");
		fNewer.createNewFile();
		fNewer.setLastModified(1_600_000_000_000L);
		// a.csv has another extension and .hidden.txt is hidden, and neither appears in the
		// expected listing.
		new File(fDir, "a.csv").createNewFile();
		new File(fDir, ".hidden.txt").createNewFile();

		JScrollPane scrollPane = onEdt(() -> new JScrollPane());
		JComboBox<String> comboBox = onEdt(() -> new JComboBox<String>());
		JTextField textField = onEdt(() -> new JTextField());
		// The frame's content pane has no layout, so each component needs explicit bounds.
		scrollPane.setBounds(0, 40, 300, 200);
		comboBox.setBounds(0, 0, 100, 25);
		textField.setBounds(100, 0, 200, 25);
		frame = SwingTestSupport.showFrame(320, 300, scrollPane, comboBox, textField);
		// Kept so the finally block can restore the real user name.
		String strUser = System.getProperty("user.name");
		System.setProperty("user.name", "jtable-test-user");		// the first listing is of the user's Documents
		// The path follows the changed user name, so this Documents folder is created for the
		// test.
		File fDocuments = new File(FileUtility.getDocumentsPath());
		fDocuments.mkdirs();
		new File(fDocuments, "doc.txt").createNewFile();
		new File(fDocuments, "doc.csv").createNewFile();
		JTableDirectory tableDirectory;
		try {
			tableDirectory = onEdt(() -> new JTableDirectory((strDirectory, strFilePaths) -> {
				this.strDirectory = strDirectory;
				this.strFilePaths = strFilePaths;
			}, scrollPane, comboBox, textField, "txt"));
			// Only the name is compared; column 1 is copied from the array because it holds a time
			// stamp.
			assertArrayEquals(new String[][] {{"doc.txt", tableDirectory.strArray[0][1]}}, tableDirectory.strArray);
		} finally {
			// Removes the throwaway user's folder and restores user.name even when the assert
			// fails.
			FileUtility.deleteDirectoryTree(fDocuments.getParent());
			System.setProperty("user.name", strUser);
		}
		onEdt(() -> {
			comboBox.setSelectedItem("/");
			tableDirectory.setPartialDirectory(fDir.getPath());
		});

		// The directory reaches the callback with a trailing slash.
		assertEquals(fDir.getPath() + "/", strDirectory);
		// The field shows the base symbol, then the path and a trailing slash; this expects a path
		// that starts with a slash.
		assertEquals(tableDirectory.strBaseDirectorySymbol + "/" + fDir.getPath().substring(1) + "/", textField.getText());
		// Column 1 uses this pattern; only z.txt's date is compared exactly.
		String strDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1_500_000_000_000L));
		// Directories come before files, and each group is in name order, so Alpha precedes beta
		// although it is newer.
		assertArrayEquals(new String[][] {{"Alpha", tableDirectory.strArray[0][1]}, {"beta", tableDirectory.strArray[1][1]},
				{"b.txt", tableDirectory.strArray[2][1]}, {"z.txt", strDate}}, tableDirectory.strArray);

		// the Date header sorts the files by date; the directories stay in name order
		SwingTestSupport.settle();		// the table's columns laid out
		// Column 1 is the Date header; the release lands 5 pixels inside it.
		Rectangle rectDate = onEdt(() -> tableDirectory.tableAux.getTableHeader().getHeaderRect(1));
		dispatchMouse(tableDirectory.tableAux.getTableHeader(), MouseEvent.MOUSE_RELEASED, rectDate.x + 5, rectDate.y + 5);
		// Files are now oldest first: z.txt at 1.5e12 before b.txt at 1.6e12, while the
		// directories keep their order.
		assertArrayEquals(new String[] {"Alpha", "beta", "z.txt", "b.txt"},
				Arrays.stream(tableDirectory.strArray).map(strRow -> strRow[0]).toArray());

		// Row 2 is z.txt after the date sort; choosing a file reports a null directory and that
		// file's path.
		click(tableDirectory.tableAux, 2, 0);
		assertNull(strDirectory);
		assertArrayEquals(new String[] {fText.getPath()}, strFilePaths);

		click(tableDirectory.tableAux, 0, 0);		// into Alpha
		assertEquals(fDir.getPath() + "/Alpha/", strDirectory);
		// An empty directory shows a single message row.
		assertEquals("No directories or files", tableDirectory.strArray[0][0]);
		click(tableDirectory.tableAux, 0, 0);		// the message row selects nothing
		assertEquals(fDir.getPath() + "/Alpha/", strDirectory);
		// Neither the directory nor the null file paths change.
		assertNull(strFilePaths);
	}
}
