/*
 * Shows a modal dialog with a word-wrapped message above a centred row of buttons, and records
 * which button closed it. Every constructor stores the message and labels and then shows the
 * dialog, which blocks the caller until a button hides it. Layout waits for addNotify, because
 * images can only be made once the dialog is displayable. There, a measuring pass over the text
 * sets the image and dialog sizes, a second pass draws the text into an offscreen image shown by
 * the label, and the buttons go below it. After the constructor returns, isButton tells the caller
 * which label was pressed.
 */
package telvilia.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class JQueryBox extends JDialog {
		
	private static final long serialVersionUID = 1L;
	
	private Image offImage;
	private int iImageWidth;
	private int iImageHeight;
	
	/**
	 * Starting sizes only: the width is raised to fit the widest word and the buttons, and the
	 * height is recomputed from the wrapped text.
	 */
	private int iQueryBoxWidth = 400;
	private int iQueryBoxHeight = 100;
		
	private int iButtonWidth = 75;
	private int iButtonWidthSpace = 25;
	private int iButtonHeight = 25;
	
	private JButton[] buttonVector;
	
	private String strMessage;
	private String[] strButtonLabels;
	
	/**
	 * Stays -1 until a button is pressed, since closing the window does nothing; isButton then
	 * returns false for every label.
	 */
	private	int iButtonClicked = -1;
	
	Font fText = new Font("Dialog", Font.BOLD, 12);
	Font fButton = new Font("Dialog", Font.PLAIN, 12);

	JPanel contentPane;
	JLabel jLabelMessage = new JLabel();
	Window parent;

	public JQueryBox() {
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
		// Modal, so the setVisible(true) in setUp does not return until a button handler hides the
		// dialog.
		super.setModal(true);
		contentPane.setBackground(Color.white);
	}

	private void jbInit() throws Exception  {
		contentPane = (JPanel) this.getContentPane();
		// A null layout is used because every child is placed with setBounds in addNotify.
		contentPane.setLayout(null);
		this.setSize(new Dimension(400, 300));
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		contentPane.add(jLabelMessage);
	}

	public JQueryBox(Component parent, String strTitle, String strMessage, String strButtonLabel) {
		this();
		this.parent = windowOf(parent);
		this.setTitle(strTitle);
		String[] strButtonLabels = new String[1];
		strButtonLabels[0] = strButtonLabel;
		setUp(strMessage, strButtonLabels);
	}
	
	public JQueryBox(Component parent, String strMessage, String strButtonLabel) {
		this(parent, null, strMessage, strButtonLabel);
	}
	
	public JQueryBox(String strTitle, String strMessage, String strButtonLabel) {
		this(null, strTitle, strMessage, strButtonLabel);
	}
	
	public JQueryBox(String strMessage, String strButtonLabel) {
		this(null, null, strMessage, strButtonLabel);
	}
	
	public JQueryBox(Component parent, String strTitle, String strMessage, String[] strButtonLabels) {
		this();
		this.parent = windowOf(parent);
		this.setTitle(strTitle);
		setUp(strMessage, strButtonLabels);
	}

	public JQueryBox(Component parent, String strMessage, String[] strButtonLabels) {
		this(parent, null, strMessage, strButtonLabels);
	}
		
	public JQueryBox(String strTitle, String strMessage, String[] strButtonLabels) {
		this(null, strTitle, strMessage, strButtonLabels);
	}
		
	public JQueryBox(String strMessage, String[] strButtonLabels) {
		this(null, null, strMessage, strButtonLabels);
	}

	// the parent itself, or the window that holds it
	private static Window windowOf(Component parent) {
		return (parent == null || parent instanceof Window) ? (Window)parent : SwingUtilities.getWindowAncestor(parent);
	}

	private void setUp(String strMessage, String[] strButtonLabels) {
		// These must be set before setVisible, because showing the dialog runs addNotify, which
		// reads both fields.
		this.strMessage = strMessage;
		this.strButtonLabels = strButtonLabels;
		this.setVisible(true);
	}
	
	/**
	 * Makes sure layout runs only once, so the buttons are not added twice if the dialog is made
	 * displayable again.
	 */
	private boolean bLaidOut = false;

	@Override
	public void addNotify() {
		// Must come first: Component.createImage returns null until the dialog is displayable, and
		// processMessage depends on it.
		super.addNotify();
		if(!bLaidOut) {

			// DETERMINE SPACING

			calculateSizes();
			
			// SET QUERY BOX SIZE AND IMAGE BOUNDS
			
			setSizeAndBounds();
			
			// SET QUERYBOX WIDTH - HEIGHT SET ABOVE IN calculateSizes ()
			
			this.setSize(iQueryBoxWidth, iQueryBoxHeight);
	
			// ADD MESSAGE - CREATE AND ADD OFFSCREEN MESSAGE IMAGE
			
			addMessage();
	
			// ADD BUTTONS
	
			addButtons(iImageHeight);
			
			// RESIZE QUERY BOX TO COVER MESSAGE IMAGE AND BUTTONS.
			
			JWindowUtility.resizeForInsets(this);
	
			// CENTER QUERY BOX WITHIN PARENT WINDOW
			
			if(parent == null) {
				JWindowUtility.center(this);
			} else {
				JWindowUtility.center(parent, this);
			}
						
			bLaidOut = true;
		}
	}
	
	private void calculateSizes() {
		// With the default width of 400, wrapping starts at 280 pixels; processMessage can only
		// widen this. The height of 50 is a placeholder that the measuring pass replaces.
		iImageWidth = (int)(iQueryBoxWidth * .7);
		iImageHeight = iQueryBoxHeight - 50;
		calculateMessageImageWidthAndHeight();
		// Leaves room for the buttons and half a button's height below them: 25 + 25 / 2 = 37
		// pixels under the text.
		iQueryBoxHeight = iImageHeight + iButtonHeight + iButtonHeight / 2;
	}

	private void setSizeAndBounds() {
		this.setSize(iQueryBoxWidth, iQueryBoxHeight);
		jLabelMessage.setBounds(new Rectangle((iQueryBoxWidth - iImageWidth) / 2, 0, iImageWidth, iImageHeight));
	}
	
	private void addMessage() {
		createMessageImage();
		ImageIcon icon = new ImageIcon(offImage);
		jLabelMessage.setIcon(icon);
	}
	
	private void addButtons(int iY) {
		// The row has n buttons and n-1 gaps. For example, with 2 buttons and a 330-pixel box, the
		// row is 175 wide and starts at x = 77, so the second button sits at 177.
		int iButtonTotalSpace = (iButtonWidth + iButtonWidthSpace) * strButtonLabels.length - iButtonWidthSpace;
		int iX = (iQueryBoxWidth - iButtonTotalSpace) / 2;
				
		buttonVector = new JButton[strButtonLabels.length];
		
		for(int i = 0; i < buttonVector.length; i++) {
			buttonVector[i] = new JButton();
			buttonVector[i].setText(strButtonLabels[i]);
			contentPane.add(buttonVector[i]);
			buttonVector[i].setBackground(Color.lightGray);
			buttonVector[i].setFont(fButton);
			buttonVector[i].setBounds(iX, iY, iButtonWidth, iButtonHeight);
			buttonVector[i].addActionListener(new JQueryBox_jButton_actionAdapter(this));
			iX = iX + iButtonWidth + iButtonWidthSpace;
		}
	}
		
	private void calculateMessageImageWidthAndHeight() {
		processMessage(false);
	}
	
	private void createMessageImage() {
		processMessage(true);
	}

	private void processMessage(boolean bWriteImage) {
		if(bWriteImage) {
			offImage = createImage(iImageWidth, iImageHeight);
		} else {
			// A 1x1 image is enough here, because the measuring pass only needs its font metrics.
			offImage = createImage(1, 1);
		}		
		Graphics offGraphics = offImage.getGraphics();
		if(bWriteImage) {
			offGraphics.setColor(Color.white);
			offGraphics.fillRect(0, 0, iImageWidth, iImageHeight);
			offGraphics.setColor(Color.black);
		}
		offGraphics.setFont(fText);
		FontMetrics fm = offGraphics.getFontMetrics();
		
		if(!bWriteImage) {
			int iBegin = 0;
			// Splits the message on spaces only and widens the wrap width to the widest word, so
			// in most cases a word never has to be broken.
			while(iBegin < strMessage.length()) {
				int iEnd = strMessage.indexOf(" ", iBegin);
				if(iEnd < 0) {
					iEnd = strMessage.length();
				} 
				if(iEnd > iBegin) {
					iImageWidth = Math.max(iImageWidth, fm.stringWidth(strMessage.substring(iBegin, iEnd)));
				}
				iBegin = iEnd+1;
			}
			
			int iButtons = strButtonLabels.length;
			// This counts one more gap than the row uses. With 2 buttons it gives 225, which keeps
			// a 25-pixel margin on each side of the 175-pixel row.
			int iButtonTotalWidth = iButtons * (iButtonWidth + iButtonWidthSpace) + iButtonWidthSpace; 
			iQueryBoxWidth = Math.max(iImageWidth + 2 * iButtonWidthSpace, iButtonTotalWidth);
		}
		
		int iVerticalSpacing = fm.getHeight();
		// y is the baseline of the next line. The first baseline is one font height down, so the
		// final y leaves one spacing below the last line.
		int iY = iVerticalSpacing;
		int iMessageBegin = 0;
		while(iMessageBegin < strMessage.length()) {  //for consecutive lines of info string
			int iMessageEnd = strMessage.indexOf("\n", iMessageBegin);
			if(iMessageEnd < 0) {
				iMessageEnd = strMessage.length();
			}
			int iLength = iMessageEnd - iMessageBegin;
			String strLine = null;
			if(iLength > 0) {
				// The trailing space means the last word also ends at a space, so indexOf in the
				// wrap loop always finds one.
				strLine = strMessage.substring(iMessageBegin, iMessageEnd) + " ";
			} else {
				// An empty segment has no text. Setting the length to -1 skips the wrap loop while
				// strLine is still null, and the blank line only moves y down.
				iLength = -1;
				iY += iVerticalSpacing;													// WRITE EXTRA BLANK LINE (\n\n or leading \n)
			}
			int iWriteBegin = 0;
			int iWriteEnd = -1;
			int iNumberOfPixels = 0;
			// iWriteEnd holds the index of the last space that still fits; each pass tries to
			// stretch the piece to the next space.
			while(iWriteEnd < iLength) {
				int iNextSpace = strLine.indexOf(" ", iWriteEnd+1);
				iNumberOfPixels = fm.stringWidth(strLine.substring(iWriteBegin, iNextSpace));	
				if(iNumberOfPixels > iImageWidth) {
					// If earlier words fit, the text up to the last fitting space is emitted.
					// Otherwise the single over-wide word is emitted by itself.
					if(iWriteBegin < iWriteEnd) {
						if(bWriteImage) {
							writeToImage(strLine.substring(iWriteBegin, iWriteEnd), iY, fm, offGraphics);
						}
						iY += iVerticalSpacing;
						// The next piece starts at that space, so it carries the space at its
						// front.
						iWriteBegin = iWriteEnd;
					} else {
						if(bWriteImage) {
							writeToImage(strLine.substring(iWriteBegin, iNextSpace), iY, fm, offGraphics);
						}
						iY += iVerticalSpacing;
						iWriteBegin = iNextSpace;
					}
				} else {
					iWriteEnd = iNextSpace;
				}
			}
			// Emits whatever part of the line is left after the loop.
			if(iWriteBegin < iWriteEnd) {
				if(bWriteImage) {
					writeToImage(strLine.substring(iWriteBegin, iWriteEnd), iY, fm, offGraphics);
				}
				iY += iVerticalSpacing;
			}
			
			iMessageBegin = iMessageEnd+1;
		}
		
		if(!bWriteImage) {
			// For example, with a 15-pixel font height and two wrapped lines, y goes 15, 30, 45,
			// so the image is 45 pixels tall.
			iImageHeight = iY;
		}
		offGraphics.dispose();
	}
	
	private void writeToImage(String strTemp, int iY, FontMetrics fm, Graphics offGraphics) {
		// Centres each piece horizontally in the image.
		int iX = (iImageWidth - fm.stringWidth(strTemp)) / 2;
		offGraphics.drawString(strTemp, iX, iY);
	}
	
	public void jButton_actionPerformed(ActionEvent e) {
		Object object = e.getSource();
		for(int iButton = 0; iButton < buttonVector.length; iButton++) {
			// Finds which button raised the event by comparing it to the stored buttons by
			// identity. Hiding the dialog releases the blocked constructor.
			if(object == buttonVector[iButton]) {
				iButtonClicked = iButton;
				this.setVisible(false);
				return;
			}
		}
	}
	
	public boolean isButton(String strLabelTest) {
		if(iButtonClicked < 0) {
			return false;
		}
		// Compares against the pressed button's text, ignoring case.
		return strLabelTest.equalsIgnoreCase(buttonVector[iButtonClicked].getText());
	}
}
