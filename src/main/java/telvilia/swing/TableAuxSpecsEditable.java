package telvilia.swing;

/**
 * This class is used to hold layout specifications for the editables of JTableAux tables.
 * 
 */

class TableAuxSpecsEditable
{
   boolean[][] bCellEditable;
   
   /**
    * Constructor.
    *  
    * @param iRowCount The table's row count
    * @param iColumnCount The table's column count
    */
   
   TableAuxSpecsEditable(int iRowCount, int iColumnCount)
   {
      bCellEditable = new boolean[iRowCount][iColumnCount];
   }

   protected void setCellEditable(int iRow, int iColumn, boolean bEditable)
   {
      bCellEditable[iRow][iColumn] = bEditable;
   }

   protected boolean isCellEditable(int iRow, int iColumn)
   {
      if (iRow < 0 || iColumn < 0)
         return false;
      
      return bCellEditable[iRow][iColumn];
   }
}
