import javax.swing.JFrame;

import listener.StandAloneApplet;

/**
 * Stand-in for a browser's applet host: makes a frame, adds a StandAloneApplet, calls init() and
 * start(), and no more.
 */
public class AppletHost {
	/**
	 * Hosts the applet.
	 * @param args Not used.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame("AppletHost");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		StandAloneApplet applet = new StandAloneApplet();
		frame.add(applet);
		applet.init();
		applet.start();
		frame.pack();
		frame.setVisible(true);
	}
}
