package telvilia.swing;

//=============================================================================
/**
 * A static class for displaying an option dialog. This dialog has similar
 * characteristics to {@link JOptionBox}, but will always be a detached dialog.
 */

public class JOptionBoxDetached
	{
	public static String getResponse( int[] iDetachedDialogSize, double[] dLocation,
		String strTitle, String strMessage, String[] strButtonTitles )
		{
		OptionBoxDetachedDialog optionBoxDetachedDialog;
		String strResponse;

		optionBoxDetachedDialog = new OptionBoxDetachedDialog( iDetachedDialogSize,
			dLocation, strTitle, strMessage, strButtonTitles );

		strResponse = optionBoxDetachedDialog.getResponse();

		optionBoxDetachedDialog.dispose();

		return strResponse;
		}
	}
