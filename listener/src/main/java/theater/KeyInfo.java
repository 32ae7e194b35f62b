package theater;

import java.awt.event.KeyEvent;

/**
 * The key of a key event.
 */
public class KeyInfo {
	public static final int VK_Q = KeyEvent.VK_Q, VK_A = KeyEvent.VK_A, VK_LEFT = KeyEvent.VK_LEFT,
			VK_RIGHT = KeyEvent.VK_RIGHT, VK_S = KeyEvent.VK_S, VK_X = KeyEvent.VK_X, VK_K = KeyEvent.VK_K,
			VK_M = KeyEvent.VK_M, VK_D = KeyEvent.VK_D, VK_C = KeyEvent.VK_C;

	/**
	 * The key code.
	 */
	private final int keyCode;

	/**
	 * Creates the information.
	 * @param keyCode The key code, as in KeyEvent.
	 */
	public KeyInfo(int keyCode) {
		this.keyCode = keyCode;
	}

	/**
	 * Returns the key code.
	 * @return The key code, as in KeyEvent.
	 */
	public int getKeyCode() {
		return keyCode;
	}
}
