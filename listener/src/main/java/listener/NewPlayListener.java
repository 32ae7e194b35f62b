package listener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import model.Play;

import util.ResourceManager;
import util.Utils;

/**
 * New-Theater-Action.
 */
public class NewPlayListener implements ActionListener {
	/**
	 * The single instance of NewPlayListener.
	 */
	private static NewPlayListener manager = null;

	/**
	 * The dialog to choose the directory of the new play.
	 */
	private JFileChooser chooser;

	/**
	 * Returns the current instance of NewPlayListener.
	 * 
	 * @return manager the current manager instance.
	 */
	public static NewPlayListener getNewPlayManager() {
		// The instance is created on first request and reused afterwards.
		if (manager == null) {
			manager = new NewPlayListener();
		}

		return manager;
	}

	/**
	 * Creates a new NewPlayListener-Instance.
	 */
	protected NewPlayListener() {
		// In applet mode no chooser is built, so actionPerformed must not be reached then.
		if (Application.isApplet()) return;
		// With the eclipse option the chooser starts in the plays folder, otherwise in the working
		// directory.
		if (Application.eclipseOption()) 
			chooser = new JFileChooser("plays");
		else chooser = new JFileChooser(".");
		// Only directories can be picked, and the chosen one must not exist yet.
		chooser.setAcceptAllFileFilterUsed(false);
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setFileView(new TheaterCreateFileView());
	}

	/**
	 * Handles the Event.
	 * 
	 * @param e
	 *            ActionEvent.
	 */
	public void actionPerformed(ActionEvent e) {
		int returnVal = chooser.showDialog(Play.getPlay().getPlayFrame(), ResourceManager.getResourceManager().getValue("filechooser.new.buttontext")); 
		// if a file was selected
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			try {
				File dir = chooser.getSelectedFile();
				//check whether the directory already exists
				if(dir.exists()) {
					JOptionPane.showMessageDialog(Play.getPlay().getPlayFrame(), ResourceManager.getResourceManager().getValue("msg.newdirectory"), ResourceManager.getResourceManager().getValue("msg.error"), JOptionPane.ERROR_MESSAGE);
					// Calls itself to reopen the chooser after the error, until the user picks a
					// new name or cancels.
					actionPerformed(e);
				} else {
					// the new play is opened in a new process
					if (Application.eclipseOption()) {
						// The new play runs in a separate JVM. With the eclipse option Application
						// is started from the class path, otherwise the jar in the working
						// directory is started.
						ProcessBuilder pb = new ProcessBuilder("java", Application.class.getName(), "-eclipse", "-n", dir.getAbsolutePath());
						pb.inheritIO();
						pb.start();
					} else {
						ProcessBuilder pb = new ProcessBuilder("java", "-jar", "objekttheater.jar",  "-n", dir.getAbsolutePath());
						pb.start();
					}
				}
			} catch (Throwable exc) {
				Utils.handleInternalError(exc);
			}
		}
	}
}
