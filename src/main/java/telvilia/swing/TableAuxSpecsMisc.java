/*
 * Applies resize mode, preferred column widths and header titles directly to a JTableAux. The
 * string setters split their input on a space with Split.toString and read one piece per table
 * column, so the input needs at least as many pieces as the table has columns.
 */
package telvilia.swing;

import telvilia.Split;

import javax.swing.table.TableColumn;

class TableAuxSpecsMisc 
{
   JTableAux tableAux;

   TableAuxSpecsMisc(JTableAux tableAux) 
   {
      this.tableAux = tableAux;
   }

   protected void setAutoResize(boolean bAutoResize) 
   {
      if (bAutoResize) {
         tableAux.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
      } 
   else 
   {
         tableAux.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
      }
   }

   protected void setColumnWidthsString(String strColumnWidthString) 
   {
      TableColumn column;
      int iColumnWidth;

      String[] strColumnWidths = Split.toString(strColumnWidthString, " ");

      for (int i = 0; i < tableAux.getColumnCount(); i++) 
      {
         column = tableAux.getColumnModel().getColumn(i);
         // Integer.valueOf throws NumberFormatException on a non-numeric piece; for two columns,
         // "80 120" gives widths 80 and 120.
         iColumnWidth = Integer.valueOf(strColumnWidths[i]);
         column.setPreferredWidth(iColumnWidth);
      }
   }

   protected void setColumnWidths(int[] iColumnWidths) 
   {
      TableColumn column;

      for (int i = 0; i < tableAux.getColumnCount(); i++) 
      {
         column = tableAux.getColumnModel().getColumn(i);
         column.setPreferredWidth(iColumnWidths[i]);
      }
   }

   protected void setHeaderNamesString(String strHeaderNameString) 
   {
      String[] strHeaderNames;
      TableColumn column;

      // A null or empty string sets the header's UI to null instead of naming any columns.
      if (strHeaderNameString == null || strHeaderNameString.equals("")) 
      {
         tableAux.getTableHeader().setUI(null);

      } else 
      {
         strHeaderNames = Split.toString(strHeaderNameString, " ");

         for (int i = 0; i < tableAux.getColumnCount(); i++) 
      {
            column = tableAux.getColumnModel().getColumn(i);
            // Underscores stand for spaces because a space separates the names, so "Unit_Price"
            // becomes "Unit Price".
            column.setHeaderValue(strHeaderNames[i].replaceAll("_", " "));
         }

         tableAux.headerRenderer();
      }
   }
}
