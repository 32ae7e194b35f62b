package view;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * Shows the splash picture.
 */
public class PictureFrame extends JWindow {
	/**
	 * Creates the window, centred on the screen.
	 */
	public PictureFrame() {
		add(new JLabel(new ImageIcon(PictureFrame.class.getResource("/splashscreen.png"))));
		pack();
		setLocationRelativeTo(null);
	}
}
