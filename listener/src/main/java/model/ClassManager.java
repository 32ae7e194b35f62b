package model;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import editor.Editor;

/**
 * Keeps the classes of the play with their editors.
 */
public class ClassManager {
	/**
	 * The single instance.
	 */
	private static ClassManager manager;

	/**
	 * The classes by name.
	 */
	private final Map<String, PlayClass> classes = new HashMap<String, PlayClass>();

	/**
	 * Returns the single instance.
	 * @return The manager.
	 */
	public static synchronized ClassManager getClassManager() {
		if (manager == null) manager = new ClassManager();
		return manager;
	}

	/**
	 * Returns a class of the play.
	 * @param name The class name.
	 * @return The class.
	 */
	public PlayClass getClass(String name) {
		return classes.computeIfAbsent(name, PlayClass::new);
	}

	/**
	 * A class of the play.
	 */
	public static class PlayClass {
		/**
		 * The class name.
		 */
		private final String name;

		/**
		 * The editor, once made.
		 */
		private Editor editor;

		/**
		 * Creates the class.
		 * @param name The class name.
		 */
		PlayClass(String name) {
			this.name = name;
		}

		/**
		 * Returns the editor of the class's source.
		 * @return The editor.
		 */
		public Editor getEditor() {
			if (editor == null) editor = new Editor(new File(Play.getPlay().getDirectory(), name + ".java"));
			return editor;
		}
	}
}
