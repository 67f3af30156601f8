/*
 * Holds background and foreground color pairs for a JTableAux's header, cells, selection and
 * editable state, with index 0 as background and index 1 as foreground in every array. Cell
 * storage is sized from the row and column counts given at construction, so rows or columns added
 * to the table later have no slot. Only the border and header setters act on the table itself:
 * header colors end with a call to tableAux.headerRenderer(), while cell, selection and editable
 * colors are only stored here.
 */
package telvilia.swing;

import java.awt.Color;

import javax.swing.BorderFactory;

/**
 * This class is used to hold layout specifications for the colors of JTableAux tables.
 * 
 */

class TableAuxSpecsColor
{
   Color[][] colorsHeader;
   Color[][][] colorsArray;
   Color[] colorsSelected;
   Color[] colorsEditable;
   JTableAux tableAux;
   int iRowCount, iColumnCount;
   
   /**
    * Constructor.
    *  
    * @param tableAux The underlying JTableAux to which these specifications refer.
    * @param iRowCount The table's row count
    * @param iColumnCount The table's column count
    */
   
   TableAuxSpecsColor(JTableAux tableAux, int iRowCount, int iColumnCount)
   {
      this.tableAux = tableAux;
      this.iRowCount = iRowCount;
      this.iColumnCount = iColumnCount;

      // Indexed [column][pair], one background/foreground pair per header column.
      colorsHeader = new Color[iColumnCount][2];
      // Indexed [row][column][pair]; setArrayColors throws ArrayIndexOutOfBoundsException if iRow
      // or iColumn fall outside the counts given at construction.
      colorsArray = new Color[iRowCount][iColumnCount][2];
      colorsSelected = new Color[2];
      colorsEditable = new Color[2];
   }
   
   protected void setBorderColors(Color colorTable, Color colorGrid)
   {
      tableAux.setBorder(BorderFactory.createLineBorder(colorTable));
      // Both grid directions are switched on so the grid color set below is actually drawn.
      tableAux.setShowHorizontalLines( true );
      tableAux.setShowVerticalLines( true );
      tableAux.setGridColor(colorGrid);
   }
   
   protected void setHeaderColors(Color[] cHeaderBackground, Color[] cHeaderForeground)
   {
      // Both arrays must hold at least iColumnCount entries; extra entries are ignored.
      for (int i = 0; i < iColumnCount; i++)
      {
         colorsHeader[i][0] = cHeaderBackground[i];
         colorsHeader[i][1] = cHeaderForeground[i];
      }
      
      tableAux.headerRenderer();
   }
   
   protected void setArrayColors(Color colorBackground, Color colorForeground, int iRow, int iColumn)
   {
      colorsArray[iRow][iColumn][0] = colorBackground;
      colorsArray[iRow][iColumn][1] = colorForeground;
   }
   
   protected void setArrayColorsAll(Color colorBackground, Color colorForeground)
   {
      // Walks the allocated array, so every cell slot from construction gets the same pair, e.g. 3
      // rows by 4 columns sets 12 pairs.
      for (int i = 0; i < colorsArray.length; i++)
      {
          for (int j = 0; j < colorsArray[i].length; j++)
          {
              colorsArray[i][j][0] = colorBackground;
              colorsArray[i][j][1] = colorForeground;
          }
      }
   }   

   protected void setSelectionColors(Color colorBackground, Color colorForeground)
   {
      colorsSelected[0] = colorBackground;
      colorsSelected[1] = colorForeground;
   }
 
   protected void setEditableColors(Color colorBackground, Color colorForeground)
   {
      colorsEditable[0] = colorBackground;
      colorsEditable[1] = colorForeground;
   }      
}
