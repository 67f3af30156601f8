/*
 * Gives a JTableAux its default layout: it creates fresh spec objects sized from the table's
 * current row and column counts, then applies the static defaults through the table's setters.
 * Widths and alignments are passed as space-separated strings with one entry per column. The
 * table's row and column counts must therefore be final before this runs, because the editable
 * grid and the color specs are sized from them.
 */
package telvilia.swing;

import telvilia.ColorAux;

import java.awt.Color;
import java.awt.Font;

/**
 * This class initializes JTableAux layout specifications.
 * 
 */

class TableAuxInitialize
{
   // TABLE LAYOUT SPECIFICATIONS

   static boolean bDefaultAutoResize = false;
   static String strDefaultColumnWidth = "100";
   static String strDefaultSelectionMode = "";
   static boolean bDefaultSelectionMultiple = false;
         
   static Font fontDefaultFont = new Font("Dialog", Font.PLAIN, 12);
   static String strDefaultAlign = "l";
         
   static Color[] colorsDefaultArray = { Color.white, Color.black };
   static Color[] colorsDefaultSelection = { Color.black, Color.white };
   /**
    * Each two-element color array is passed as an ordered pair, element 0 then element 1.
    */
   static Color[] colorsDefaultEditable = { ColorAux.lightGray, Color.white };
 
   public static void initialize(JTableAux tableAux)
   {
      int iRowCount, iColumnCount;
      
      iRowCount = tableAux.getRowCount();
      iColumnCount = tableAux.getColumnCount();

      tableAux.specsMisc = new TableAuxSpecsMisc(tableAux);
      tableAux.specsAlign = new TableAuxSpecsAlign(tableAux);
      tableAux.specsFont = new TableAuxSpecsFont();
      tableAux.specsColor = new TableAuxSpecsColor(tableAux, iRowCount, iColumnCount);
      tableAux.specsEditable = new TableAuxSpecsEditable(iRowCount, iColumnCount);

      tableAux.setAutoResize(bDefaultAutoResize);
      String strColumnWidth = strDefaultColumnWidth;
      // The loop starts at 1 because the first entry is already in the string. Three columns give
      // "100 100 100", but zero columns still give a single "100".
      for (int i = 1; i < iColumnCount; i++)
         strColumnWidth += " " + strDefaultColumnWidth;      
      tableAux.setColumnWidthsString(strColumnWidth);
      String strAlignString = strDefaultAlign;
      for (int i = 1; i < iColumnCount; i++)
         strAlignString += " " + strDefaultAlign;            
      tableAux.setHeaderColumnAlignsString(strAlignString);
      tableAux.setArrayColumnAlignsString(strAlignString);
      tableAux.specsFont.setHeaderFont(fontDefaultFont);
      tableAux.specsFont.setArrayFont(fontDefaultFont);
      tableAux.setBorderColors(colorsDefaultArray[0], colorsDefaultArray[1]);
      tableAux.setSelectionColors(colorsDefaultSelection[0], colorsDefaultSelection[1]);
      tableAux.setEditableColors(colorsDefaultEditable[0], colorsDefaultEditable[1]);
      tableAux.setSelectionMode(strDefaultSelectionMode);
      tableAux.setSelectionMultiple(bDefaultSelectionMultiple);
      
      // Replaces the editable specs once all setters have run, so every cell starts non-editable.
      tableAux.specsEditable = new TableAuxSpecsEditable(iRowCount, iColumnCount);      
   }
}
