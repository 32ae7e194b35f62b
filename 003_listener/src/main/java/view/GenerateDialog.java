package view;

import javax.swing.JDialog;

/**
 * Generates the play in the form of a stand-alone play.
 */
public class GenerateDialog extends JDialog {
	/**
	 * The single instance.
	 */
	private static GenerateDialog dialog;

	/**
	 * Returns the single instance.
	 * @return The dialog.
	 */
	public static GenerateDialog getInstance() {
		if (dialog == null) dialog = new GenerateDialog();
		return dialog;
	}
}
