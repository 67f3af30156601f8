package telvilia.swing;

import telvilia.FileUtility;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Opens a generalized option dialog box.
 */
class JOptionBox
	{
	//========================================================================
	//
	// Function: optionBox
	//  Scope:   Public
	//
	// Description:
	//  Opens a generalized option dialog box when the containing frame is 
	//  unknown.
	//
	//========================================================================
	
	public static int optionBox( String strTitle, String strMessage,
						  String strOptionsString, int iDefaultOption )
		{
		// Call with a null frame argument.
		int iSelectedOption = optionBox( null, strTitle, strMessage, 
										 strOptionsString, iDefaultOption );
		return iSelectedOption;
		}

	//========================================================================
	//
	// Function: optionBox
	//  Scope:   Public
	//
	// Description:
	//  Opens a generalized option dialog box.
	//
	//========================================================================
	
	public static int optionBox( JFrame frame, String strTitle, 
						  String strMessage, String strOptionsString, 
						  int iDefaultOption )
		{
		// For Mac OS X, reorder options.
		boolean bReorderOptionsForMacOS  = true;
		
		int iMessageInteger = -1;
		
		// Determine the message type and appropriate icon from the message 
		// information string.
		if( strMessage.endsWith( "?" ) )
			{
			iMessageInteger = JOptionPane.QUESTION_MESSAGE;
			if( FileUtility.isOSMac() )
				iMessageInteger = JOptionPane.WARNING_MESSAGE;
			}
		else if( strMessage.endsWith( "!" ) )
			iMessageInteger = JOptionPane.ERROR_MESSAGE;
		
		// Split the options string on spaces into the option array.
		
		String strOptionsArray[] = strOptionsString.split( " " );
		
		// Replace underscores in the options with spaces.
		for( int i = 0;  i < strOptionsArray.length;  i++ )
			strOptionsArray[ i ] = strOptionsArray[ i ].replaceAll( "_", " " );

		// Reverse the order of options for MacOS.
		bReorderOptionsForMacOS = bReorderOptionsForMacOS && FileUtility.isOSMac();

		if( bReorderOptionsForMacOS )
			{
			// Create a new array with the options in reverse order.
			String strTempArray[] = new String[ strOptionsArray.length ];
			
			int iTempIndex = strOptionsArray.length;
			for( int i = 0;  i < strOptionsArray.length;  i++ )
				{
				iTempIndex--;
				strTempArray[ iTempIndex ] = strOptionsArray[ i ];
				}
				
			strOptionsArray = strTempArray;
			
			// Reverse the default option value also.
			iDefaultOption = strOptionsArray.length - 1 - iDefaultOption;
			}
				
		// Open the optionBox.
		int iSelectedOption =
			JOptionPane.showOptionDialog( frame, // Opening frame.
										  strMessage, // Message string.
										  strTitle, // Message title.
										  JOptionPane.DEFAULT_OPTION,
										  iMessageInteger, // Message type.
										  null, // Optional icon.
										  strOptionsArray, // Option array.
										  strOptionsArray[ iDefaultOption ] ); // Default item.
												
		if( bReorderOptionsForMacOS &&
			iSelectedOption >= 0 ) // Don't reverse a failure selection.
			iSelectedOption = strOptionsArray.length - 1 - iSelectedOption;

		return iSelectedOption;
		}
	}
