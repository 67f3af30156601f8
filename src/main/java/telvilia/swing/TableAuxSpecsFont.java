package telvilia.swing;

import java.awt.Font;

/**
 * This class is used to hold layout specifications for the fonts used in JTableAux tables.
 * 
 */

class TableAuxSpecsFont
{
   Font fontHeader, fontArray;
   
   TableAuxSpecsFont()
   {
   }
   
   protected void setHeaderFont(Font fontHeader)
   {
      this.fontHeader = fontHeader;
   }  
   
   protected void setArrayFont(Font fontArray)
   {
      this.fontArray = fontArray;
   }
   
   protected Font getFontHeader()
   {
      return fontHeader;
   }  
   
   protected Font getFontArray()
   {
      return fontArray;
   }
}
