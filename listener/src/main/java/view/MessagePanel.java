package view;

import javax.swing.JTextArea;

/**
 * Shows the program's messages to the user.
 */
public class MessagePanel extends JTextArea {
	/**
	 * Creates the panel.
	 */
	public MessagePanel() {
		super(6, 60);
		setEditable(false);
	}

	/**
	 * Adds a message.
	 * @param msg The message.
	 */
	public void writeInfo(String msg) {
		append(msg + "\n");
		setCaretPosition(getDocument().getLength());
	}
}
