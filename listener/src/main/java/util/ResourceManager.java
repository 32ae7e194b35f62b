package util;

import java.util.Properties;

/**
 * Gives the texts that the program shows, from texts.properties.
 */
public class ResourceManager {
	/**
	 * The single instance.
	 */
	private static ResourceManager manager;

	/**
	 * The texts.
	 */
	private final Properties texts = new Properties();

	/**
	 * Reads the texts.
	 */
	private ResourceManager() {
		try {
			texts.load(ResourceManager.class.getResourceAsStream("texts.properties"));
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	/**
	 * Returns the single instance.
	 * @return The manager.
	 */
	public static synchronized ResourceManager getResourceManager() {
		if (manager == null) manager = new ResourceManager();
		return manager;
	}

	/**
	 * Returns a text.
	 * @param key The key.
	 * @return The text, or the key when there is none.
	 */
	public String getValue(String key) {
		return texts.getProperty(key, key);
	}
}
