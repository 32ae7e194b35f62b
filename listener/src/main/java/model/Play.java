package model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import theater.Performance;
import theater_intern.IComponent;
import theater_intern.IPerformance;
import theater_intern.IStage;
import view.PlayFrame;
import view.StagePanel;

/**
 * The play: its classes, listed in play.properties, and the active stage and performance.
 */
public class Play {
	/**
	 * The current play.
	 */
	private static Play play;

	/**
	 * The play directory, or null for a generated play in package data.
	 */
	private final File directory;

	/**
	 * The contents of play.properties.
	 */
	private final Properties properties = new Properties();

	/**
	 * The panel that shows the active stage.
	 */
	private final StagePanel stagePanel = new StagePanel();

	/**
	 * The window, or null.
	 */
	private PlayFrame playFrame;

	/**
	 * Whether a method call holds the event queue.
	 */
	private volatile boolean eventQueueActive;

	/**
	 * Reads the play and makes it the current one.
	 * @param directory The play directory, or null for data/play.properties on the class path.
	 * @throws Exception When play.properties cannot be read.
	 */
	public Play(File directory) throws Exception {
		this.directory = directory;
		play = this;
		try (InputStream in = directory == null ? Play.class.getResourceAsStream("/data/play.properties")
				: new FileInputStream(new File(directory, "play.properties"))) {
			if (in != null) properties.load(in);
		}
	}

	/**
	 * Returns the current play.
	 * @return The play.
	 */
	public static Play getPlay() {
		return play;
	}

	/**
	 * Returns the play directory.
	 * @return The directory's path, or null for a generated play.
	 */
	public String getDirectory() {
		return directory == null ? null : directory.getPath();
	}

	/**
	 * Returns the window.
	 * @return The window, or null.
	 */
	public PlayFrame getPlayFrame() {
		return playFrame;
	}

	/**
	 * Sets the window.
	 * @param frame The window.
	 */
	public void setPlayFrame(PlayFrame frame) {
		playFrame = frame;
	}

	/**
	 * Returns the stage panel.
	 * @return The panel.
	 */
	public StagePanel getStagePanel() {
		return stagePanel;
	}

	/**
	 * Sets whether a method call holds the event queue.
	 * @param active True during the call.
	 */
	public void setEventQueueActive(boolean active) {
		eventQueueActive = active;
	}

	/**
	 * Tells whether a method call holds the event queue.
	 * @return True during the call.
	 */
	public boolean isEventQueueActive() {
		return eventQueueActive;
	}

	/**
	 * Loads the compiled classes afresh, makes the performance, then the active stage, and shows it.
	 */
	public void reset() {
		IPerformance.reinit();
		IStage.reinit();
		IComponent.reinit();
		try {
			ClassLoader loader = Play.class.getClassLoader();
			String prefix = "data.";
			if (directory != null) {
				loader = new URLClassLoader(new URL[] { directory.toURI().toURL() }, loader);
				prefix = "";
			}
			if (getActivePerformanceName() == null) new Performance();
			else loader.loadClass(prefix + getActivePerformanceName()).getConstructor().newInstance();
			if (getActiveStageName() != null)
				loader.loadClass(prefix + getActiveStageName()).getConstructor().newInstance();
		} catch (Throwable exc) {
			exc.printStackTrace();
			if (playFrame != null) playFrame.getMessagePanel().writeInfo(exc.toString());
		}
		stagePanel.setStage(IStage.stage);
	}

	/**
	 * Returns the class names of a category.
	 * @param key stages, actors, props, performances or others.
	 * @return A new list.
	 */
	public List<String> getClasses(String key) {
		List<String> list = new ArrayList<String>();
		for (String name : properties.getProperty(key, "").split(","))
			if (!name.isEmpty()) list.add(name);
		return list;
	}

	/**
	 * Adds or removes a class name of a category and saves.
	 * @param key The category.
	 * @param name The class name.
	 * @param insert True to add.
	 */
	private void change(String key, String name, boolean insert) {
		List<String> list = getClasses(key);
		list.remove(name);
		if (insert) list.add(name);
		properties.setProperty(key, String.join(",", list));
		save();
	}

	/**
	 * Sets or removes a property and saves.
	 * @param key The key.
	 * @param value The value, or null.
	 */
	private void set(String key, String value) {
		if (value == null) properties.remove(key);
		else properties.setProperty(key, value);
		save();
	}

	/**
	 * Writes play.properties.
	 */
	private void save() {
		if (directory == null) return;
		try (OutputStream out = new FileOutputStream(new File(directory, "play.properties"))) {
			properties.store(out, null);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	/** Adds a stage class. */
	public void insertStageClass(String name) { change("stages", name, true); }
	/** Adds an actor class. */
	public void insertActorClass(String name) { change("actors", name, true); }
	/** Adds a prop class. */
	public void insertPropClass(String name) { change("props", name, true); }
	/** Adds a performance class. */
	public void insertPerformanceClass(String name) { change("performances", name, true); }
	/** Adds another class. */
	public void insertOtherClass(String name) { change("others", name, true); }
	/** Removes a stage class. */
	public void removeStageClass(String name) { change("stages", name, false); }
	/** Removes an actor class. */
	public void removeActorClass(String name) { change("actors", name, false); }
	/** Removes a prop class. */
	public void removePropClass(String name) { change("props", name, false); }
	/** Removes a performance class. */
	public void removePerformanceClass(String name) { change("performances", name, false); }
	/** Removes another class. */
	public void removeOtherClass(String name) { change("others", name, false); }

	/**
	 * Returns the stage class names.
	 * @return A new list.
	 */
	public List<String> getStageClasses() {
		return getClasses("stages");
	}

	/** Returns the active stage, or null. */
	public String getActiveStageName() { return properties.getProperty("activeStage"); }
	/** Sets the active stage. */
	public void setActiveStageName(String name) { set("activeStage", name); }
	/** Returns the active performance, or null. */
	public String getActivePerformanceName() { return properties.getProperty("activePerformance"); }
	/** Sets the active performance. */
	public void setActivePerformanceName(String name) { set("activePerformance", name); }
}
