package telvilia.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JRootPane;

/**
 * This class holds various useful utility methods pertaining to the Java Swing window framework.
 * 
 */

public final class JWindowUtility
{
   /*************************************************************************************************************************************************/
   /*                                                                                                                                               */
   /*   METHODS TO POSITION COMPONENTS                                                                                                              */
   /*                                                                                                                                               */
   /*************************************************************************************************************************************************/

   /**
    * This method is used to re-size and center a JFrame
    * 
    * @param frame Input JFrame
    */

   public static void resizeAndCenterFrame(JFrame frame)
   {
      // Sizing must come first, because centering reads the frame's current size.
      resizeFrame(frame);
      center(frame);
   }

   /**
    * This method re-sizes a JFrame to just fit around its components.
    * 
    * @param frame Input JFrame
    */

   public static void resizeFrame(JFrame frame)
   {
      // The top margin is smaller than the others, so content sits close under the title bar or
      // menu.
      int iMarginLeft = 5;
      int iMarginRight = 5;
      int iMarginBottom = 5;
      int iMarginTop = 1;
      int iXMin = Integer.MAX_VALUE;
      int iYMin = Integer.MAX_VALUE;
      int iWidth = 0;
      int iHeight = 0;

      // Showing the frame first realizes it, so the components have been laid out and getInsets
      // reports the real border sizes; before that both can read as zero.
      frame.setVisible(true);
      Component[] components = frame.getContentPane().getComponents();

      for (int i = 0; i < components.length; i++)
      {
         // Finds the box around all content: the smallest top-left corner and the largest right
         // and bottom edges.
         Rectangle rect = components[i].getBounds();
         iXMin = Math.min(iXMin, rect.x);
         iYMin = Math.min(iYMin, rect.y);
         iWidth = Math.max(iWidth, rect.x + rect.width);
         iHeight = Math.max(iHeight, rect.y + rect.height);
      }

      // Shifts every component by the same amount so the leftmost starts at x = 5 and the topmost
      // at y = 1, keeping their relative positions.
      for (int i = 0; i < components.length; i++)
      {
         Point p = components[i].getLocation();
         p.x = p.x - iXMin + iMarginLeft;
         p.y = p.y - iYMin + iMarginTop;
         components[i].setLocation(p);
      }

      // Turns the largest right edge into a span. Example: components covering x 20 to 220 give
      // 220 - 20 + 5 + 5 = 210.
      iWidth = iWidth - iXMin + iMarginLeft + iMarginRight;
      iHeight = iHeight - iYMin + iMarginBottom + iMarginTop;

      Insets insets = frame.getInsets();
      // Adds the frame decorations, so the 210 pixels are left for the content itself.
      Dimension dim = new Dimension(iWidth + insets.left + insets.right, iHeight + insets.top + insets.bottom);

      frame.setSize(dim);
   }

   /**
    * This method is used to center one window (the child) relative to another (the parent). This is not a true centering, as it
    * only includes the center of the window rectangle, which includes the height of the window's title bar.
    *
    * @param windParent The parent window relative to which the child will be centered
    * @param wind The child window (the window to be centered)
    */

   public static void center(Window windParent, Window wind)
   {
      Dimension dParentSize;
      Point pParentLocation;
      Dimension dwindSize;
      int iX, iY;

      // With no parent, the window is centered on the whole screen with the origin at 0,0.
      dParentSize = Toolkit.getDefaultToolkit().getScreenSize();
      pParentLocation = new Point(0,0);

      if (windParent != null)
      {
          dParentSize = windParent.getSize();
          pParentLocation = windParent.getLocation();
      }

      dwindSize = wind.getSize();

      // Integer division rounds toward zero. The result is kept at 0 or more, so a child larger
      // than its parent is pinned to the parent's left or top edge rather than placed off screen.
      // Example: screen 1920x1080, window 800x600 gives (560, 240).
      iX = Math.max(0, pParentLocation.x + (dParentSize.width - dwindSize.width) / 2);
      iY = Math.max(0, pParentLocation.y + (dParentSize.height - dwindSize.height) / 2);

      wind.setLocation(iX, iY);
   }

   /**
    * This method is used to center a window on the screen
    *
    * @param wind The window to be centered on the screen
    */

   public static void center(Window wind)
   {
      center(null, wind);
   }

   /**
    * Treats the current size as the content size and grows the frame by its insets and menu bar
    * height. Each call grows it again, so call it once per layout.
    */
   public static void resizeForInsets(JFrame frame)
   {
      Dimension size = frame.getSize();

      JMenuBar mb = frame.getJMenuBar();
      int iMenuBarHeight = 0;

      if (mb != null)
         iMenuBarHeight = mb.getPreferredSize().height;

      Insets insets = frame.getInsets();
      frame.setSize(insets.left + insets.right + size.width, insets.top + iMenuBarHeight + insets.bottom + size.height);
   }

   /**
    * Same as the JFrame version, without a menu bar.
    */
   public static void resizeForInsets(Window wind)
   {
      Dimension size = wind.getSize();
      Insets insets = wind.getInsets();

      wind.setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
   }

   /*************************************************************************************************************************************************/
   /*                                                                                                                                               */
   /*   TITLE AND VERSION CONSTRUCTION METHODS                                                                                                      */
   /*                                                                                                                                               */
   /*************************************************************************************************************************************************/

   public static String constructTitle(String strModule, String strVersion, String strFilename)
   {
      // Example: "Editor", "2.1", "a.txt" gives "Editor 2.1 - a.txt".
      return constructTitle(strModule, strVersion) + " - " + strFilename;
   }

   public static String constructTitle(String strModule, String strVersion)
   {
      return strModule + " " + strVersion;
   }

   public static String constructVersion(String strVersion)
   {
      return "Version " + strVersion;
   }

   /**
    * Stretches the component to the root pane's right or bottom edge, less the buffer, measured
    * from the component's own x or y. The component must already be in a window, since a root pane
    * is needed. A result of zero or less leaves that dimension unchanged.
    */
   public static void resizeComponent(JComponent jComp, boolean bXResize, int iXBuffer, boolean bYResize, int iYBuffer)
   {
      Rectangle rectComp, rectRoot;
      int iNewSize;

      rectComp = jComp.getBounds();
      JRootPane root = jComp.getRootPane();
      rectRoot = root.getBounds();

      if (bYResize)
      {
         iNewSize = rectRoot.height - rectComp.y - iYBuffer;

         if (iNewSize > 0) rectComp.height = iNewSize;
      }

      if (bXResize)
      {
         iNewSize = rectRoot.width - rectComp.x - iXBuffer;

         if (iNewSize > 0) rectComp.width = iNewSize;
      }

      jComp.setBounds(rectComp);
   }

   /*************************************************************************************************************************************************/
   /*                                                                                                                                               */
   /*   OPTION BOX METHODS                                                                                                                          */
   /*                                                                                                                                               */
   /*************************************************************************************************************************************************/

 /**
   * @param frame The parent JFrame
   * @param strTitle The option box title
   * @param strMessage The message to go in the option box
   * @param strOptionsString The options to be shown in the option box, separated by tildes (~ ~). 
   * @param iDefaultOption The index of the default option
   * @return The selected option
   */

   public static int optionBox(JFrame frame, String strTitle, String strMessage, String strOptionsString, int iDefaultOption)
   {
      // Options are separated by tildes; a single "OK" gives one button.
      return JOptionBox.optionBox(frame, strTitle, strMessage, strOptionsString, iDefaultOption);
   }

 /**
   * @param strTitle The option box title
   * @param strMessage The message to go in the option box
   * @param strOptionsString The options to be shown in the option box, separated by tildes (~ ~). 
   * @param iDefaultOption The index of the default option
   * @return The selected option
   */

   public static int optionBox(String strTitle, String strMessage, String strOptionsString, int iDefaultOption)
   {
      return JOptionBox.optionBox(strTitle, strMessage, strOptionsString, iDefaultOption);
   }

   /*************************************************************************************************************************************************/
   /*                                                                                                                                               */
   /*   OTHER METHODS                                                                                                                               */
   /*                                                                                                                                               */
   /*************************************************************************************************************************************************/

    /**
     * Report an exception to the user.
     * 
     * @param strMessage
     *            The identity of the object causing the exception.
     * @param exc
     *            The exception.
     */

    public static void reportException(String strMessage, Exception exc)
    {
        reportException(null, strMessage, exc);
    }

    /**
     * Report an exception to the user.
     * 
     * @param frame
     *            The frame to use.
     * @param strLocation
     *            The identity of the object causing the exception.
     * @param exc
     *            The exception.
     */

    public static void reportException(JFrame frame, String strLocation, Exception exc)
    {
        String strException = "";

        // Splits the text after the first colon onto an indented line. "java.io.IOException: disk
        // full" becomes "java.io.IOException:" then a tab and " disk full". With no colon, indexOf
        // is -1, so the whole text follows "\n\t".
        strException = exc.toString();
        strException = strException.substring(0, strException.indexOf(":")+1) + "\n\t" + strException.substring(strException.indexOf(":")+1);
        if (strLocation != null)
        {
            strException = strLocation + ":\n" + strException;
        }

        if (frame != null)
            optionBox(frame, "Exception", strException, "OK", 0);
        else
            optionBox("Exception", strException, "OK", 0);

        // The stack trace is printed only after the dialog call returns.
        exc.printStackTrace();
    }

    public static void reportMessage(String strTitle, String strMessage) 
    {
        optionBox(strTitle, strMessage, "OK", 0);
    }

    public static void reportMessage(JFrame frame, String strTitle, String strMessage) 
    {
        optionBox(frame,strTitle, strMessage, "OK", 0);
    }

    /**
    * This method invokes the system beep.
    */

    public static void beep()
    {
        Toolkit.getDefaultToolkit().beep();
    }

   /**
    * This method beeps the system speaker the specified number of times with a delay of 500 milliseconds between beeps.
    *
    * @param iNbrOfBeeps Number of beeps
    */

   public static void beep(int iNbrOfBeeps)
   {
      beep(iNbrOfBeeps, 500);
   }

   /**
    * This method beeps the system speaker the specified number of times with the specified delay (in milliseconds) between beeps.
    *
    * @param iNbrOfBeeps Number of beeps
    * @param iDelay The delay in milliseconds between beeps
    */

   public static void beep(int iNbrOfBeeps, int iDelay)
   {
      // One beep always sounds, even when iNbrOfBeeps is 0 or negative. The rest are spaced by
      // iDelay, so 3 beeps at 500 ms block the calling thread for 1000 ms.
      beep();

      for (int i = 0; i < iNbrOfBeeps - 1; i++)
      {
         delay(iDelay);
         beep();
      }
   }

   /**
    * This method delays program execution by a specified number of milliseconds.
    *
    * @param iDelay The number of milliseconds to delay program execution
    */

   public static void delay(int iDelay)
   {
      // If the thread is interrupted, the wait ends early and the method returns normally.
      long lDelay = iDelay;

      try
      {
          Thread.sleep(lDelay);
      }
      catch (InterruptedException e)
      {
          e.printStackTrace();
      }
   }
}
