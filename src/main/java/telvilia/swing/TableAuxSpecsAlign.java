/*
 * Turns alignment strings into Swing horizontal alignment constants for a JTableAux. Header
 * alignments are only stored in an array for later retrieval, while cell alignments take effect at
 * once by giving each column its own new DefaultTableCellRenderer. Both setters split their input
 * on a space with Split.toString and read each piece by its first letter, ignoring case.
 */
package telvilia.swing;

import telvilia.Split;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class is used to hold layout specifications for the alignment of JTableAux tables.
 * 
 */

class TableAuxSpecsAlign
{
   /**
    * Null until setHeaderColumnAlignsString runs, so getHeaderAligns returns null before that
    * call.
    */
   int[] iHeaderAligns;
   JTableAux tableAux;
   
   /**
    * Constructor.
    *  
    * @param tableAux The underlying JTableAux to which these specifications refer.
    */
   
   TableAuxSpecsAlign(JTableAux tableAux)
   {
      this.tableAux = tableAux;
   }
   
   protected void setHeaderColumnAlignsString(String strHeaderAlignString)
   {
      String[] strHeaderAligns = Split.toString(strHeaderAlignString, " ");
      iHeaderAligns = new int[strHeaderAligns.length];

      for (int i = 0; i < strHeaderAligns.length; i++)
         iHeaderAligns[i] = convertStringToJLabelConstant(strHeaderAligns[i]);
   }

   protected int[] getHeaderAligns()
   {
      return iHeaderAligns;
   }
   
   protected void setArrayColumnAlignsString(String strArrayAlignString)
   {   
      String[] strArrayAligns;
      int iAlign;
      DefaultTableCellRenderer rendererArray;

      strArrayAligns = Split.toString(strArrayAlignString, " ");

      // Loops over the table's column count, not the number of pieces, so the string needs at
      // least one piece per column or strArrayAligns[i] throws ArrayIndexOutOfBoundsException.
      for (int i = 0; i < tableAux.getColumnCount(); i++)
      {
         rendererArray = new DefaultTableCellRenderer();
         iAlign = convertStringToJLabelConstant(strArrayAligns[i]);
         rendererArray.setHorizontalAlignment(iAlign);
         tableAux.getColumnModel().getColumn(i).setCellRenderer(rendererArray);
      }
   }

   /**
    * Only the first letter counts: "center" or "C" gives CENTER, "Right" gives RIGHT, and anything
    * else, including "L" or an empty piece, falls back to LEFT.
    */
   private int convertStringToJLabelConstant(String str)
   {
      str = str.toUpperCase();
      int iJLabelConstant = SwingConstants.LEFT;
      
      if (str.startsWith("C"))
         iJLabelConstant = SwingConstants.CENTER;
      else if (str.startsWith("R"))
         iJLabelConstant = SwingConstants.RIGHT;
      
      return iJLabelConstant;
   }
}
