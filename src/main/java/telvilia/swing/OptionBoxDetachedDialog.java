/*
 * Shows a message in a scrollable area above two response buttons, in an always-on-top dialog, and
 * records which button was pressed. The no-argument constructor builds the components once.
 * setDialogueSpecs then sizes and places the dialog and sets the button titles. It then shows the
 * dialog modally, so the call blocks until a button's listener calls setResponse, which hides the
 * dialog. Resizing the content pane triggers resizeScrollPane, which lays out the scroll pane and
 * buttons again and refreshes the message text. After the dialog is shown, getResponse returns the
 * pressed button's text, or null if the dialog was closed without a button press.
 */
package telvilia.swing;

import fweconlab.JEconLabDialogue;

import telvilia.FileUtility;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * This class represents a dialogue for use as a detached option box window.
 */

class OptionBoxDetachedDialog extends JDialog
{
   private static final long serialVersionUID = 1L;

   private JPanel contentPane;

   JEconLabDialogue dialogue;
   JScrollPane scrollPane;
   JTextArea textAreaQueryMessage;
   String strResponse;
   JButton button0, button1;
   JButton[] buttons;

   String strMessage;
   String[] strButtonTitles = new String[] {"Yes", "No"};

   /**
    * Subtracted from the requested height only when FileUtility reports a Mac.
    */
   int iMacDialogHeightAdjustment = 24;

   /**
    * Constructor.
    *
    */

   public OptionBoxDetachedDialog(int[] iDetachedFrameSize, double[] dLocation, String strTitle,
                                  String strMessage, String[] strButtonTitles)
   {
      // Builds every component first, so setDialogueSpecs can size the scroll pane and retitle the
      // buttons; it then shows the dialog and blocks until it is hidden.
      this();
      setDialogueSpecs(iDetachedFrameSize,  dLocation, strTitle, strMessage, strButtonTitles);
   }

   /**
    * Constructor.
    *
    */

   public OptionBoxDetachedDialog()
   {
       setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
       setBounds(100, 100, 450, 300);
       contentPane = new JPanel();
       contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
       // With a null layout nothing is placed automatically, so the scroll pane and buttons get
       // positions only from setBounds here or from resizeScrollPane.
       contentPane.setLayout(null);
       setContentPane(contentPane);

       contentPane.addComponentListener(new ComponentAdapter() // Place this immediately after contentPane is constructed
       {
           public void componentResized(ComponentEvent e)
           {
                resizeScrollPane();
           }
        });
        
       scrollPane = new JScrollPane();
       contentPane.add(scrollPane);
       // The dialogue object is handed the scroll pane and later receives the message text through
       // setDialogueText.
       dialogue = new JEconLabDialogue(scrollPane);

       button0 = new JButton("Yes");
       button0.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // The response is the button's current text, so after retitling it is the
                    // caller's title rather than "Yes".
                    setResponse(button0.getText());
                }
            });

       button0.setBounds(88, 158, 117, 29);
       contentPane.add(button0);

       button1 = new JButton("No");
       button1.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    setResponse(button1.getText());
                }
            });

       button1.setBounds(235, 158, 117, 29);
       contentPane.add(button1);

       JButton[] buttons = new JButton[2];
       buttons[0] = button0;
       buttons[1] = button1;
       // The buttons array gives setDialogueSpecs indexed access to both buttons.
       this.buttons = buttons;
       this.setAlwaysOnTop(true);

       contentPane.setOpaque(true);
       // Centers the initial 450 by 300 bounds; setDialogueSpecs later replaces this location.
       JWindowUtility.center(this);
    }

   public void setDialogueSpecs(int[] iDetachedFrameSize, double[] dLocation, String strTitle,
                                String strMessage, String[] strButtonTitles)
   {
       int iHeight;
       this.strMessage = strMessage;
       iHeight = iDetachedFrameSize[1];

       // For example, a requested height of 300 becomes 276 on a Mac.
       if (FileUtility.isOSMac()) iHeight -= iMacDialogHeightAdjustment;
       setSize(iDetachedFrameSize[0], iHeight);
       scrollPane.setSize(iDetachedFrameSize[0], iHeight);

       Dimension dimParentSize = Toolkit.getDefaultToolkit().getScreenSize();
       int[] iParentSize = new int[] {dimParentSize.width, dimParentSize.height};

       // Each fraction in dLocation places the dialog within the screen space it leaves free. For
       // example, a 1920 wide screen, a 400 wide dialog and a fraction of 0.5 give (1920 - 400) *
       // 0.5 = 760; 0 puts it at the left edge and 1 at the right edge.
       double[] dParentLocation =
             new double[] {(iParentSize[0] - iDetachedFrameSize[0]) * dLocation[0],
                           (iParentSize[1] - iHeight) * dLocation[1]};

       Point point = new Point((int)dParentLocation[0], (int)dParentLocation[1]);
       setLocation(point);

       // A null title array falls back to Yes and No; any other array needs at least two entries,
       // because the loop reads indices 0 and 1.
       if (strButtonTitles == null) strButtonTitles = this.strButtonTitles;

       for (int i = 0; i < 2; i++)
            buttons[i].setText(strButtonTitles[i]);

       setTitle(strTitle);
       // Modality is set before setVisible so that showing the dialog blocks the caller.
       setModal(true);
       setVisible(true);
   }

   /**
    * This method resizes the scroll pane holding the message and repositions the buttons below it.
    * It is triggered via the contentPane's ComponentListener.
    */

   public void resizeScrollPane()
   {
       Dimension dimDetachedDialog = getSize();
       // Leaves room for the buttons below the scroll pane: with 29 pixel buttons, 29 * 12 / 10 is
       // 34 in integer arithmetic, so 34 pixels are reserved.
       int iScrollPaneHeight = 
               contentPane.getHeight() - button0.getHeight()*12 / 10;
       Dimension dimScrollPane = new Dimension(dimDetachedDialog.width, iScrollPaneHeight);
       scrollPane.setSize(dimScrollPane);

       // The gap is one eighth of the button height, 29 / 8 = 3 pixels for 29 pixel buttons.
       int iButtonYesAndNoYLocation = iScrollPaneHeight + button0.getHeight()/8;
       // The buttons are right-aligned with 10 pixels between them. For two 117 pixel buttons, the
       // first starts at width - 254 and the second 127 pixels to its right.
       int iButtonYesXLocation = dimScrollPane.width - (button0.getWidth() + button1.getWidth() + 20);
       int iButtonNoXLocation = iButtonYesXLocation + button0.getWidth() + 10;
       button0.setLocation(iButtonYesXLocation, iButtonYesAndNoYLocation);
       button1.setLocation(iButtonNoXLocation, iButtonYesAndNoYLocation);

       dialogue.setDialogueText(strMessage);
   }

    /**
    * This method sets the response button returned to the caller on "close".
    */

    public void setResponse(String strResponse)
    {
        this.strResponse = strResponse;
        // Hiding the modal dialog lets the blocked setVisible(true) call in setDialogueSpecs
        // return to the caller.
        setVisible(false);
    }

   /**
    * This method returns the response button returned to the caller on "close".
    */

    public String getResponse()
    {
        return strResponse;
    }
}
