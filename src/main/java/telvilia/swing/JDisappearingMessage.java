/*
 * Shows a borderless, pale-blue message centred over a parent frame and disposes it after a given
 * time. The constructor sizes and shows the window, then starts JThreadInner, which sleeps and
 * then disposes the frame on the event thread.
 */
package telvilia.swing;

import telvilia.ColorAux;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class JDisappearingMessage  extends JFrame
{
	private static final long serialVersionUID=1L;
	private JPanel contentPane;
	
	public JDisappearingMessage(JFrame parent,long lSleepDuration,String strMessage)
	{
		Rectangle parentRect=parent.getBounds();
		Font font=new Font("Dialog",Font.PLAIN,12);		
      FontMetrics fontMetrics=getFontMetrics(font);
      int iLength=fontMetrics.stringWidth(strMessage);
      int iHeight=font.getSize();
		// Width is 1.5 times the text width and height three font sizes: a 200-pixel text in
		// 12-point font gives 300 by 36, placed at (250,282) over a parent at (0,0) sized 800 by
		// 600.
		Rectangle rectMessage=calCenteringBounds(parentRect,3*iLength/2,3*iHeight);
		setBounds(rectMessage);
		contentPane=new JPanel();
		contentPane.setBorder(new EmptyBorder(5,5,5,5));
		contentPane.setBackground(ColorAux.paleBlue);			
		setUndecorated(true); // no window decorations ...
		setContentPane(contentPane);
		JLabel labelMessage=new JLabel();	
		labelMessage.setBounds(0,0,iLength,2*iHeight);					
		labelMessage.setFont(font);	
		contentPane.add(labelMessage);			 
		labelMessage.setText(strMessage);
		setVisible(true);
		JThreadInner threadMessage=new JThreadInner(this,lSleepDuration);
		threadMessage.start();
	}
	private Rectangle calCenteringBounds(Rectangle rectParent,int iWidth,
			int iHeight)
	{
		Rectangle rectangle=new Rectangle(rectParent.x+
				(rectParent.width-iWidth)/2,
				rectParent.y+(rectParent.height-iHeight)/2,iWidth,iHeight);
		return rectangle;
	}
	
	class JThreadInner extends Thread
	{
		JDisappearingMessage messageFrame;
		long lSleepDuration;
		public  JThreadInner(JDisappearingMessage messageFrame,long lSleepDuration)
		{
			this.messageFrame=messageFrame;
			this.lSleepDuration=lSleepDuration;	
		}
	 
		public void run()
		{
			try
			{ 
				// An interrupt ends the wait early; the stack trace is printed and the frame is
				// still disposed below.
				Thread.sleep(lSleepDuration);
			}
			catch(InterruptedException ex)
			{
				ex.printStackTrace();
			}
			SwingUtilities.invokeLater(() -> messageFrame.dispose());	// on the event thread
		}
	}
}
