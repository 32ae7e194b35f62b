package listener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

import view.GenerateDialog;

/**
 * Listens to the Generate-Action and calls the Generator-Dialog.
 */
public class GenerateListener implements ActionListener {
	/**
	 * ObjektTheater-Frame.
	 */
	JFrame frame;

	/**
	 * GenerateListener constructor.
	 * @param frame current frame.
	 */
	public GenerateListener(JFrame frame) {
		this.frame = frame;
	}

	/**
	 * Shows the generate dialog.
	 * @param e the action-event.
	 */
	public void actionPerformed(ActionEvent e) {
		// Nothing is created here; whatever getInstance returns is made visible each time the
		// action fires.
		GenerateDialog dialog = GenerateDialog.getInstance();
		dialog.setVisible(true);
	}
}
