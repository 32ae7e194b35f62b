package util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Gives the settings of objekttheater.properties in the working directory.
 */
public class PropertyManager {
	/**
	 * The single instance.
	 */
	private static PropertyManager manager;

	/**
	 * The settings.
	 */
	private final Properties settings = new Properties();

	/**
	 * Reads the settings, if there are any.
	 */
	private PropertyManager() {
		try (InputStream in = new FileInputStream("objekttheater.properties")) {
			settings.load(in);
		} catch (Exception exc) {
		}
	}

	/**
	 * Returns the single instance.
	 * @return The manager.
	 */
	public static synchronized PropertyManager getPropertyManager() {
		if (manager == null) manager = new PropertyManager();
		return manager;
	}

	/**
	 * Returns the JDK directory.
	 * @return The directory, or null when none is set.
	 */
	public String getJDK() {
		return settings.getProperty("jdk");
	}
}
