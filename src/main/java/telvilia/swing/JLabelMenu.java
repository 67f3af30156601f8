package telvilia.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A menu built from absolutely positioned labels. labels[ i ][ 0 ] is top item i and labels[ i ][
 * 1.. ] are its drop items, stacked below it. The bounds set here only hold if contentPane has no
 * layout manager.
 */
public class JLabelMenu
	{
	private JFrame     parentContainer;
	JLabelMenuInterface callBack;

	public JLabel[][]	labels;
	
	private JLabel		labelNewMenuItem;
	/**
	 * -1 means no item, both for the last item hit and for the selection.
	 */
	private int		iNewTopMenuItem		= -1;
	private int		iNewDropMenuItem	= -1;
	
	private JLabel		labelCurrentMenuItem;
	private int		iCurrentTopMenuItem	= -1;
	private int		iCurrentDropMenuItem= -1;
	
	private Color		colorNormal				= Color.black;
	private Color		colorOver				= Color.white;
	private Color		colorCurrentMenuItem	= Color.red;
	
	private Color		colorBackground		= Color.lightGray;

	/**
	 * Horizontal padding added to each computed top item width.
	 */
	int iLabelSpace		 			= 4;
	int iLabelTopHeight;
	int iLabelDropHeight 			= 16;
	
	boolean bRelocateLabels			= true;
	
	JPanel contentPane;
	
	//========================================================================
	//
	// Function: JLabelMenu
	//  Scope:   Public
	//
	// Description:
	//  Constructor for JLabelMenu with pixel label widths calculated from
	//  the label text.
	//
	//========================================================================
	
	public JLabelMenu( JFrame containerParam, JPanel contentPane, JLabelMenuInterface callBackParam, 
					 int _iLabelTopHeight, String[][] strMenuLabels )
		{
		this( containerParam, contentPane, callBackParam );
		iLabelTopHeight = _iLabelTopHeight;
		
		// Get the menu item lengths.
		FontMetrics fm = containerParam.getFontMetrics( new Font( "Dialog", Font.BOLD, 12 ) );
		
		int iXOrigin = 0;

		labels = new JLabel[ strMenuLabels.length ][];
		for( int i = 0;  i < strMenuLabels.length;  i++ )
			{
			// Allocate to store top and drop menus.  
			labels[ i ] = new JLabel[ strMenuLabels[ i ].length ];

			// Create top menu item.
			int iYOrigin = 0;
			// Each top item is 4 pixels wider than its text and begins where the previous one
			// ends. Widths of 30 and 50 give top items at x 0 and x 34.
			int iXLength = iLabelSpace + fm.stringWidth( strMenuLabels[ i ][ 0 ] );
			labels[ i ][ 0 ] = addLabel( iXOrigin, iYOrigin, iXLength, _iLabelTopHeight, strMenuLabels[ i ][ 0 ] );

			// Calculate max drop menu width, set the drop menu x origin, and 
			// set the drop menu y origin.
			int iXOriginDrops  = iXOrigin + iLabelSpace / 2;
			int iXLengthDrops = 0;
			iYOrigin = iLabelTopHeight;
			for( int j = 1;  j < strMenuLabels[ i ].length;  j++ ) 
				iXLengthDrops = Math.max( iXLengthDrops, fm.stringWidth( strMenuLabels[ i ][ j ] ) );
			// Pad the drop menu width.
			iXLengthDrops += 5;

			// Create the drop menu items under the top menu label.
			for( int j = 1;  j < strMenuLabels[ i ].length;  j++ )
				{
				labels[ i ][ j ] = addLabel( iXOriginDrops, iYOrigin, iXLengthDrops, iLabelDropHeight, strMenuLabels[ i ][ j ] );
				// Drop j sits at iLabelTopHeight + ( j - 1 ) * 16.
				iYOrigin += iLabelDropHeight;
				}
				
			iXOrigin += iXLength;
			}
		}

	//========================================================================
	//
	// Function: JLabelMenu
	//  Scope:   Public
	//
	// Description:
	//  Constructor for JLabelMenu with manually specified label widths.
	//
	//========================================================================
	
	public JLabelMenu( JFrame containerParam, JPanel contentPane, JLabelMenuInterface callBackParam, 
					 int _iLabelTopHeight, String[][] strMenuLabels, int[][] iLabelXBeginLength )
		{
		this( containerParam, contentPane, callBackParam );
		iLabelTopHeight = _iLabelTopHeight;
		
		FontMetrics fm = containerParam.getFontMetrics( new Font( "Dialog", Font.BOLD, 12 ) );

		labels = new JLabel[ strMenuLabels.length ][];
		for( int i = 0;  i < strMenuLabels.length;  i++ )
			{
			labels[ i ] = new JLabel[ strMenuLabels[ i ].length ];

			// Create top menu item.
			int iYOrigin = 0;
			// Each row of iLabelXBeginLength needs at least two entries: x origin, then width.
			// Only the drop widths are measured from text here.
			labels[ i ][ 0 ] = addLabel( iLabelXBeginLength[ i ][ 0 ], iYOrigin, iLabelXBeginLength[ i ][ 1 ], iLabelTopHeight, strMenuLabels[ i ][ 0 ] );

			// Calculate max drop menu width, set the drop menu x origin, and set the drop menu y origin.
			int iXOriginDrops  = iLabelXBeginLength[ i ][ 0 ];
			int iXLengthDrops = 0;
			
			iYOrigin = iLabelTopHeight;
			
				for( int j = 1;  j < strMenuLabels[ i ].length;  j++ ) 
					iXLengthDrops = Math.max( iXLengthDrops, fm.stringWidth( strMenuLabels[ i ][ j ] ) );
					
				// Pad the drop menu width.
				iXLengthDrops += 5;

				// Create the drop menu items under the top menu label.
				for( int j = 1;  j < strMenuLabels[ i ].length;  j++ )
					{
					labels[ i ][ j ] = addLabel( iXOriginDrops, iYOrigin, iXLengthDrops, iLabelDropHeight, strMenuLabels[ i ][ j ] );
		
					iYOrigin += iLabelDropHeight;
					}
			}
		}

	//========================================================================
	//
	// Function: JLabelMenu
	//  Scope:   Private
	//
	// Description:
	//  Construct the label menu object.
	//
	//========================================================================
	
	private JLabelMenu( JFrame containerParam, JPanel content, JLabelMenuInterface callBackParam )
		{
		parentContainer = containerParam;
		contentPane = content;
		callBack = callBackParam;
		}

	//========================================================================
	//
	// Function: addLabel
	//  Scope:   Private
	//
	// Description:
	//  Internal method for adding a label.  
	//
	//========================================================================
	
	private JLabel addLabel( int iXOrigin, int iYOrigin, int iXLength, 
						   int iLabelHeight, String strLabel )
		{
		JLabel lab = new JLabel();
		lab.setText( strLabel );
		// Top and drop items are told apart by y origin alone. With a top height of 0, the first
		// drop would be centered and left visible like a top item.
		if( iYOrigin == 0 )
			lab.setHorizontalAlignment( SwingConstants.CENTER );
		else
			lab.setHorizontalAlignment( SwingConstants.LEFT );
			
		contentPane.add( lab );
		lab.setOpaque( true );
		lab.setBackground( colorBackground );
		lab.setForeground( colorNormal );
		lab.setFont( new Font( "Dialog", Font.BOLD, 12 ) );
		lab.setBounds( iXOrigin, iYOrigin, iXLength, iLabelHeight );
		lab.addMouseListener( new JLabelMenu_symMouse_mouseAdapter( this ) );
		// Don't show the drop menu labels at program startup.
		if( iYOrigin > 0 )
			lab.setVisible( false );

		return lab;
		}

	//========================================================================
	//
	// Function: clearMenu
	//  Scope:   Public
	//
	// Description:
	//  Clears the currently selected menu item text colors and the hides the 
	//  displayed drop menus.
	//
	//========================================================================
	
	public void clearMenu()
		{
		// Hide any displayed drop menus.
		hideLabelMenuDrops(); 
		
		// Resets every label to the normal color, including one that is showing the hover color.
		for( int i = 0;  i < labels.length;  i++ )
			for( int j = 0;  j < labels[ i ].length;  j++ )
				labels[ i ][ j ].setForeground( colorNormal );
		
		// Cleared only after hideLabelMenuDrops, because that call needs the current selection to
		// find the drops.
		labelCurrentMenuItem = null;
		iCurrentTopMenuItem  = -1;
		iCurrentDropMenuItem = -1;
		}

	//========================================================================
	//
	// Function: getSelectedTopMenuIndex
	//  Scope:   Public
	//
	// Description:
	//  Return the index of the currently selected top menu item.
	//
	//========================================================================
	
	public int getSelectedTopMenuIndex()
		{
		// Checking the label rather than the index matters because mousePressed can clear the
		// label while leaving the indices set.
		if( labelCurrentMenuItem == null )
			return -1;
			
		return iCurrentTopMenuItem;
		}
		
	//========================================================================
	//
	// Function: getSelectedDropMenuIndex
	//  Scope:   Public
	//
	// Description:
	//  Return the index of the currently selected drop menu item.
	//
	//========================================================================
	
	public int getSelectedDropMenuIndex()
		{
		if( labelCurrentMenuItem == null )
			return -1;
			
		return iCurrentDropMenuItem;
		}

	//========================================================================
	//
	// Function: getSelectedMenuItem
	//  Scope:   Public
	//
	// Description:
	//  Return the label text of the currently selected menu item.  If there
	//  is no selected menu item, return null.
	//
	//========================================================================
	
	public String getSelectedMenuItem()
		{
		if( labelCurrentMenuItem == null )
			return null;
			
		return labelCurrentMenuItem.getText();
		}

	// ======================================================================
	//  Function:	 getLabelHeight
	//  Scope:       Public
	// ----------------------------------------------------------------------
	//	Description:
	//	 Return the fixed height of the label menu.
	// ======================================================================
 
	public int getLabelHeight()
		{
		return iLabelTopHeight;
		}
		
	//========================================================================
	//
	// Function: setVisible
	//  Scope:   Public
	//
	// Description:
	//  Sets all the label menu items visible or invisible.
	//
	//========================================================================
	
	public void setVisible( boolean bVisible )
		{
		// setVisible( true ) also shows every drop item, whatever the selection.
		if( labels != null )
			{
			for( int i = 0;  i < labels.length;  i++ )
				{
				if( labels[ i ] != null )
					{
					for( int j = 0;  j < labels[ i ].length;  j++ )
						labels[ i ][ j ].setVisible( bVisible );
					}
				}
			}
		}

	//========================================================================
	//
	// Function: hideLabelMenuDrops
	//  Scope:   Private
	//
	// Description:
	//  Internal method for making all the displayed drop menu labels invisible.
	//
	//========================================================================
	
	private void hideLabelMenuDrops()
		{
		// There can't be any drop menus visible if there isn't a drop menu
		// item selected.
		
		if( labelCurrentMenuItem == null )
			return;
		
		// Whenever labelCurrentMenuItem is set, iCurrentTopMenuItem must be a valid row.
		for( int j = 1;  j < labels[ iCurrentTopMenuItem ].length;  j++ )
			{
			labels[ iCurrentTopMenuItem ][ j ].setVisible( false );
			labels[ iCurrentTopMenuItem ][ j ].setForeground( colorNormal );
			}
		}
		
	//========================================================================
	//
	// Function: relocateDrops
	//  Scope:   Private
	//
	// Description:
	//  Moves drop menu items that extend past the right edge of the frame
	//  back to the right edge of the frame.
	//
	//  bRelocateLabels  Tracks whether the menu drop labels still need to be
	//				   relocated, so the relocation is only done once.
	//
	//========================================================================

	private void relocateDrops()
		{
		// Frame size is read once, on the first mouse enter, so later resizes are not handled.
		Dimension d = parentContainer.getSize();
		
		for( int i = 0;  i < labels.length;  i++ )
			{
			// All drops of one top item share x and width, so checking the first is enough. In a
			// 400 pixel frame, a drop at x 350 and 80 wide moves to x 320.
			if( labels[ i ].length >= 2 )
				{
				// Check the first drop menu from top menu i.
				Rectangle r = labels[ i ][ 1 ].getBounds();

				if( r.x + r.width > d.width )
					{
					// Relocate all drop menus from top menu i. 
					for( int j = 1;  j < labels[ i ].length;  j++ )
						{
						r = labels[ i ][ j ].getBounds();
						labels[ i ][ j ].setLocation( d.width - r.width, r.y );
						}
					}
				}
			}

		bRelocateLabels = false;
		}
		
	//========================================================================
	//
	// Function: mouseEntered
	//  Scope:   Public
	//
	// Description:
	//  Set the label to the hover color when the mouse enters the label.
	//
	//========================================================================
	
	public void mouseEntered( MouseEvent event )
		{
		// If the source is not a menu label, labelNewMenuItem keeps its previous value.
		iFindMenuItem( event );
		
		// Deferred until the first hover so the frame has its real size by then.
		if( bRelocateLabels )
			relocateDrops();

		labelNewMenuItem.setForeground( colorOver );
		}
			  
	//========================================================================
	//
	// Function: mouseExited
	//  Scope:   Public
	//
	// Description:
	//  Set the label to text color when the mouse exits the label.
	//
	//========================================================================
	
	public void mouseExited( MouseEvent event )
		{
		if( labelNewMenuItem != null )
			{
			// The selected item returns to the selection color rather than the normal one.
			if( labelCurrentMenuItem != labelNewMenuItem )
				labelNewMenuItem.setForeground( colorNormal );
			else
				labelNewMenuItem.setForeground( colorCurrentMenuItem );
			}
		}
				
	//========================================================================
	//
	// Function: mousePressed
	//  Scope:   Public
	//
	// Description:
	//  Change the color and call the menu item callback routine.
	//
	//========================================================================
	
	public void mousePressed( MouseEvent event )
		{
		iFindMenuItem( event );

		// Runs before the comparison, so clicking the selected top item again also closes its
		// drops.
		hideLabelMenuDrops();

		// Click on the current menu item, abort the procedure.
		if( labelCurrentMenuItem == labelNewMenuItem )
			{
			labelNewMenuItem.setForeground( colorOver );
			labelCurrentMenuItem = null;
			return;
			}
		
		// Remove the old menu title color.
		if( labelCurrentMenuItem != null )
			{
			labelCurrentMenuItem.setForeground( colorNormal );
			hideLabelMenuDrops(); // Hide the last drop menu, it may be un-visible.
			}
		
		// Set the new menu title color.
		labelNewMenuItem.setForeground( colorCurrentMenuItem );
		// Copies the indices found by iFindMenuItem above.
		labelCurrentMenuItem = labelNewMenuItem;
		iCurrentTopMenuItem  = iNewTopMenuItem;
		iCurrentDropMenuItem = iNewDropMenuItem;

		// Show the drop items.
		if( iCurrentDropMenuItem == 0 )
			for( int j = 1;  j < labels[ iCurrentTopMenuItem ].length;  j++ )
				labels[ iCurrentTopMenuItem ][ j ].setVisible( true );

		// Command to process.
		callBack.actionPerformed( event );
		}
				  
	//========================================================================
	//
	// Function: iFindMenuItem
	//  Scope:   Public
	//
	// Description:
	//  Search all the menus to find the menu item the user selected (mouse-
	//  pressed).
	//
	//========================================================================
	
	public void iFindMenuItem( MouseEvent event )
		{
		// Matches by identity and stops at the first match.
		Object object = event.getSource();
		
		for( int i = 0;  i < labels.length;  i++ )
			for( int j = 0;  j < labels[ i ].length;  j++ )
				if( object == labels[ i ][ j ] )
					{
					labelNewMenuItem = labels[ i ][ j ];
					iNewTopMenuItem  = i;
					iNewDropMenuItem = j;

					return;
					}
		}
	}
