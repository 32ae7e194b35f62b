package listener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

import model.Play;

import util.Utils;

/**
 * Open-Theater-Action.
 */
public class OpenPlayListener implements ActionListener {
	
	/**
	 * The single instance of OpenPlayListener.
	 */
	private static OpenPlayListener manager = null;
	
	/**
	 * The loader-dialog to choose the play that is to be loaded.
	 */
	private JFileChooser chooser;
	
	/**
	 * Returns the current instance of OpenPlayListener.
	 * @return manager the current manager instance.
	 */
	public static OpenPlayListener getOpenPlayManager() {
		  // The instance is created on first request and reused afterwards.
		  if (manager == null) {
			  manager = new OpenPlayListener();
		  }
		  return manager;
	}
	
	/**
	 * Creates a new OpenPlayListener-Instance.
	 */
	protected OpenPlayListener() {
		// In applet mode no chooser is built, so actionPerformed must not be reached then.
		if (Application.isApplet()) return;
		if (Application.eclipseOption()) 
			chooser = new JFileChooser("plays");
		else chooser = new JFileChooser(".");
		chooser.setAcceptAllFileFilterUsed(false);
		// Both files and directories can be selected, and the chosen path is passed to the new
		// process after -e.
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		chooser.setFileView(new TheaterFileView());
	}
	
	/**
	 * Handles the Event.
	 * @param  e ActionEvent.
	 */
	public void actionPerformed(ActionEvent e) {
		int returnVal = chooser.showOpenDialog(Play.getPlay().getPlayFrame());
        // if a file was selected
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			String theaterDir = chooser.getSelectedFile().getAbsolutePath();
			try {
				if (Application.eclipseOption()) {
					// The play opens in a new JVM while this one keeps running; it writes to this
					// one's console, and failures to start are shown.
					ProcessBuilder pb = new ProcessBuilder("java", Application.class.getName(), "-eclipse", "-e", theaterDir);
					pb.inheritIO();
					pb.start();
				} else {
					ProcessBuilder pb = new ProcessBuilder("java", "-jar", "objekttheater.jar",  "-e", theaterDir);
					pb.start();					
				}
			} catch (Throwable exc) {
				Utils.handleInternalError(exc);
			}
		}
	}
}
