/*
 * A JTable over a String grid that places itself in a given scroll pane and reports each mouse or
 * key release through a JTableAuxInterface callback. On body releases it records the selected row
 * and column and calls the callback. It then calls flush, which starts editing that cell if it is
 * editable and copies the previously edited cell's value back into the backing array. Header
 * releases record only the column, with row -1, and skip flush. Layout, alignment, font, color and
 * editability settings are passed to spec objects that prepareRenderer and headerRenderer read
 * when painting.
 */
package telvilia.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

public class JTableAux extends JTable {
	
	private static final long serialVersionUID = 1L;
	JTableAuxInterface						inter;
	JScrollPane										scrollPane;
	String[][]											strArray;
	/**
	 * Row and column of the last editable cell that was clicked; its value is written back to
	 * strArray on the next flush. Starts at (0,0).
	 */
	int[] 													iEditedCell = new int[ 2 ];
	/**
	 * Row and column of the last click; the row is -1 after a header click.
	 */
	int[] 													iClickedCell = new int[ 2 ];
	TableAuxSpecsMisc								specsMisc;
	TableAuxSpecsEditable						specsEditable;
	TableAuxSpecsColor							specsColor;
	TableAuxSpecsAlign							specsAlign;
	TableAuxSpecsFont								specsFont;
	
	public JTableAux() {
	}
	public JTableAux(final JTableAuxInterface inter, JScrollPane scrollPane, String[] strHeaders, int[] iColumnWidths, String[][] strArray) {
		// The column count comes from the first row, so an empty strArray throws here, and every
		// row must be at least that long or constructArray throws.
		this(inter, scrollPane, strArray.length, strArray[0].length, strArray);
		setColumnWidths(iColumnWidths);
		setHeaderNames(strHeaders);
	}
	public JTableAux(final JTableAuxInterface inter, JScrollPane scrollPane, String[] strHeaders, String[][] strArray) {
		this(inter, scrollPane, strArray.length, strArray[0].length, strArray);
		setAutoResize(true);
		setHeaderNames(strHeaders);
	}
	public JTableAux(final JTableAuxInterface inter, JScrollPane scrollPane, String strHeaderString, String[][] strArray) {
		this(inter, scrollPane, strArray.length, strArray[0].length, strArray);
		setAutoResize(true);
		setHeaderNamesString(strHeaderString);
	}
	public JTableAux(final JTableAuxInterface inter, JScrollPane scrollPane, String[][] strArray) {
		this(inter, scrollPane, strArray.length, strArray[0].length, strArray);
	}
	/**
	 * Every public constructor with arguments delegates here. The super call sizes the default
	 * model to the array before constructArray fills it. The setters the other constructors call
	 * afterwards go through the spec fields, so those must be non-null by then.
	 */
	private JTableAux(final JTableAuxInterface inter, JScrollPane scrollPane, int iRowCount, int iColumnCount, String[][] strArray) {
		super(iRowCount, iColumnCount);
		this.inter = inter;
		this.scrollPane = scrollPane;
		TableAuxInitialize.initialize(this);
		JTableHeader header = this.getTableHeader();
		header.addMouseListener(new MouseAdapter () {
			public void mouseReleased(MouseEvent e) {
				iClickedCell[ 0 ] = -1;
				iClickedCell[ 1 ] = columnAtPoint(e.getPoint());
				inter.cellClicked();
			}
		});
		this.addMouseListener(new MouseAdapter () {
			public void mouseReleased(MouseEvent e) {
				setClickedCell();
				inter.cellClicked();
				// Runs after the callback, so cellClicked still sees strArray before this release
				// writes back the previously edited cell.
				flush();
			}
		});
		this.addKeyListener(new KeyAdapter () {
			public void keyPressed(KeyEvent e) {
			}
			public void keyReleased(KeyEvent e) {
				setClickedCell();
				inter.cellClicked();
				flush();
			}
		});
		scrollPane.setViewportView(this);	
		constructArray(strArray);
	}
	private void setClickedCell() {
		iClickedCell[ 0 ] = super.getSelectedRow();
		iClickedCell[ 1 ] = super.getSelectedColumn();
	}
	private void constructArray(String[][] strArray) {
		for(int i = 0; i < super.getRowCount(); i++) {
			for(int j = 0; j < super.getColumnCount(); j++) {
				super.setValueAt(strArray[ i ][ j ], i, j);
			}
		}
		this.strArray = strArray;
	}
	public void flush() {
		if(specsEditable.isCellEditable(iClickedCell[ 0 ], iClickedCell[ 1 ])) {
			super.editCellAt(iClickedCell[ 0 ], iClickedCell[ 1 ]);
		}
		insertEditedCellInArray();
	}
	private void insertEditedCellInArray() {
		// Saves the cell edited last time before iEditedCell is overwritten below. Example: click
		// editable (2,1), type, then click (0,0); the second flush copies the value at (2,1) into
		// strArray[2][1]. iEditedCell moves to (0,0) only if that cell is editable. The cast fails
		// if the model holds a non-String.
		if(specsEditable.isCellEditable(iEditedCell[ 0 ], iEditedCell[ 1 ])) {
			strArray[ iEditedCell[ 0 ] ][ iEditedCell[ 1 ] ] = (String)getValueAt(iEditedCell[ 0 ], iEditedCell[ 1 ]);
		}
		if(specsEditable.isCellEditable(iClickedCell[ 0 ], iClickedCell[ 1 ])) {
			iEditedCell[ 0 ] = iClickedCell[ 0 ];
			iEditedCell[ 1 ] = iClickedCell[ 1 ];
		}
	}	
	public int[] getSelectedRows() {
		int[] iSelectedRows = super.getSelectedRows();
		return iSelectedRows;
	}
	public int[] getSelectedColumns() {
		int[] iSelectedColumns = super.getSelectedColumns();
		return iSelectedColumns;
	}	
	public int[] getSelectedCell() {
		// Returns the live iClickedCell array, not a copy, so a caller that changes it changes the
		// recorded click.
		int[] iSelectedCell = iClickedCell;
		return iSelectedCell;
	}
	public void setVisible(boolean bVisible) {
		// Shows or hides the enclosing scroll pane; the table's own visibility is left unchanged.
		scrollPane.setVisible(bVisible);
	}
	
	// SPECSMISC
	
	public void setAutoResize(boolean bAutoResize) {
		specsMisc.setAutoResize(bAutoResize);
	}
	public void setColumnWidthsString(String strColumnWidths) {
		specsMisc.setColumnWidthsString(strColumnWidths);
	}
	public void setColumnWidths(int[] iColumnWidths) {
		specsMisc.setColumnWidths(iColumnWidths);
	}
	public void setHeaderNames(String[] strHeaderNames) {
		String strHeaderNamesString = "";
		for(int i = 0; i < strHeaderNames.length; i++) {
			// Spaces inside a name become underscores so the names can be joined by single spaces,
			// e.g. {"First name","Age"} gives "First_name Age".
			strHeaderNamesString += strHeaderNames[ i ].replaceAll(" ", "_") + " ";
		}
		strHeaderNamesString = strHeaderNamesString.trim();
		specsMisc.setHeaderNamesString(strHeaderNamesString);
	}
	public void setHeaderNamesString(String strHeaderName) {
		specsMisc.setHeaderNamesString(strHeaderName);
	}

	// SPECSALIGN
	
	public void setHeaderColumnAlignsString(String strHeaderAlign) {
		specsAlign.setHeaderColumnAlignsString(strHeaderAlign);
		headerRenderer();
	}
	public void setArrayColumnAlignsString(String strArrayAlign) {
		specsAlign.setArrayColumnAlignsString(strArrayAlign);		
	}
	
	// SPECSFONT
	
	public void setHeaderFont(Font fontHeader) {
		specsFont.setHeaderFont(fontHeader);	
		headerRenderer();
	}
	public void setArrayFont(Font fontArray) {
		specsFont.setArrayFont(fontArray);
	}
	
	// SPECSCOLOR
	
	public void setBorderColors(Color colorBorders, Color colorGrid) {
		specsColor.setBorderColors(colorBorders, colorGrid);
	}
	public void setHeaderColors(Color[] cHeaderBackground, Color[] cHeaderForeground) {
		specsColor.setHeaderColors(cHeaderBackground, cHeaderForeground);
	}
	public void setArrayColors(Color colorBackground, Color colorForeground, int iRow, int iColumn) {
		specsColor.setArrayColors(colorBackground, colorForeground, iRow, iColumn);
	}
	public void setArrayColorsAll(Color colorBackground, Color colorForeground) {
		specsColor.setArrayColorsAll(colorBackground, colorForeground);
	}
	public void setSelectionColors(Color colorBackground, Color colorForeground) {
		specsColor.setSelectionColors(colorBackground, colorForeground);
	}
	public void setEditableColors(Color colorBackground, Color colorForeground) {
		specsColor.setEditableColors(colorBackground, colorForeground);
	}
	
	// SPECSSELECTION
	
	public void setSelectionMode(String strSelectionMode) {
		// Matched by case-insensitive prefix: "R" allows row selection, "CO" column selection, and
		// "CE" both, which gives cell selection. Any other text disables both. For example "cells"
		// becomes "CELLS" and matches "CE".
		String strTest = strSelectionMode.toUpperCase();
		super.setRowSelectionAllowed(false);
		super.setColumnSelectionAllowed(false);
		if(strTest.startsWith("R")) {
			super.setRowSelectionAllowed(true);
			super.setColumnSelectionAllowed(false);
		} else if(strTest.startsWith("CO")) {
			super.setRowSelectionAllowed(false);
			super.setColumnSelectionAllowed(true);							
		} else if(strTest.startsWith("CE")) {
			super.setRowSelectionAllowed(true);
			super.setColumnSelectionAllowed(true);
		}
	}
	public void setSelectionMultiple(boolean bSelectionMultiple) {
		if(bSelectionMultiple) {
			super.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		} else {
			super.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);			
		}
	}
	public void setCellEditable(int iRow, int iColumn, boolean bEditable) {
		specsEditable.setCellEditable(iRow, iColumn, bEditable);
	}
	public boolean isCellEditable(int iRow, int iColumn) {
		return specsEditable.isCellEditable(iRow, iColumn);
	}

	protected void headerRenderer() {
		if(specsColor == null) {
			return;
		}
		// Builds one new renderer per column from the header font and that column's color pair and
		// alignment, so both arrays need at least getColumnCount entries. Here only
		// setHeaderColumnAlignsString and setHeaderFont call this, so a header color change shows
		// only after one of them runs.
		int[] iHeaderAligns = specsAlign.getHeaderAligns();
		for(int iColumn = 0; iColumn < super.getColumnCount(); iColumn++) {
			JTableAuxHeaderRenderer renderer = new JTableAuxHeaderRenderer(specsFont.getFontHeader(), specsColor.colorsHeader[ iColumn ], iHeaderAligns[ iColumn ]);
			super.getColumnModel().getColumn(iColumn).setHeaderRenderer(renderer);
		}
	}
	public Component prepareRenderer(TableCellRenderer renderer, int iRow, int iColumn) {
		Component component = super.prepareRenderer(renderer, iRow, iColumn);
		component.setFont(specsFont.getFontArray());
		// The array font applies to every cell, while colors apply only once colorsArray exists.
		if(specsColor.colorsArray == null) {
			return component;
		}		
		Color colorBackground = specsColor.colorsArray[ iRow ][ iColumn ][ 0 ];
		Color colorForeground = specsColor.colorsArray[ iRow ][ iColumn ][ 1 ];
		// Later checks win: per-cell colors, then selection colors, then editable colors, so a
		// selected editable cell still shows the editable colors.
		if(super.isCellSelected(iRow, iColumn)) {
			colorBackground = specsColor.colorsSelected[ 0 ];
			colorForeground = specsColor.colorsSelected[ 1 ];
		}
		if(specsEditable.isCellEditable(iRow, iColumn)) {
			colorBackground = specsColor.colorsEditable[ 0 ];
			colorForeground = specsColor.colorsEditable[ 1 ];
		}
		component.setBackground(colorBackground);
		component.setForeground(colorForeground);

		return component;
	}
}
