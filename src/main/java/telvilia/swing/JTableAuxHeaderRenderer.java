/*
 * Paints header cells with one opaque label whose font, background (index 0) and foreground (index
 * 1) are fixed at construction. Each call sets the text from the header value, applies the stored
 * SwingConstants alignment and draws a one-pixel black border.
 */
package telvilia.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class JTableAuxHeaderRenderer extends JLabel implements TableCellRenderer {
	
	private static final long serialVersionUID = 1L;
	int													iHeaderAlignSwingConstant;
	
	public JTableAuxHeaderRenderer(Font fontHeader, Color[] colorsHeader, int iHeaderAlignSwingConstant) {
		super();	
		this.setFont(fontHeader);
		this.setOpaque(true);
		this.setBackground(colorsHeader[ 0 ]);
		this.setForeground(colorsHeader[ 1 ]);
		this.iHeaderAlignSwingConstant = iHeaderAlignSwingConstant;
	}
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int iRow, int iColumn) {
		// A null header value throws here.
		this.setText(value.toString());
		this.setHorizontalAlignment(iHeaderAlignSwingConstant);
		this.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		return this;
	}
}
