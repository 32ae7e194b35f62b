package listener;

import java.io.File;

import javax.swing.filechooser.FileView;

/**
 * The FileView of the Open chooser: a play directory is chosen, not entered.
 */
public class TheaterFileView extends FileView {
	/**
	 * Tells whether a directory holds a play.
	 * @param f The file.
	 * @return True when it holds play.properties.
	 */
	static boolean isPlay(File f) {
		return new File(f, "play.properties").isFile();
	}

	/**
	 * Play directories are not entered.
	 * @param f The file.
	 * @return False for a play directory, else null for the default.
	 */
	public Boolean isTraversable(File f) {
		return isPlay(f) ? Boolean.FALSE : null;
	}

	/**
	 * Names play directories.
	 * @param f The file.
	 * @return The play type for a play directory, else null for the default.
	 */
	public String getTypeDescription(File f) {
		return isPlay(f) ? util.ResourceManager.getResourceManager().getValue("play") : null;
	}
}
