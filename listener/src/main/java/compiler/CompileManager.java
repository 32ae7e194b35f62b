package compiler;

import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.tools.ToolProvider;

import model.Play;
import util.ResourceManager;

/**
 * Compiles the play's sources into its directory.
 */
public class CompileManager {
	/**
	 * The single instance.
	 */
	private static CompileManager manager;

	/**
	 * The Compile action of menu and control, enabled while compilation is required.
	 */
	public final Action action = new AbstractAction(ResourceManager.getResourceManager().getValue("compile")) {
		public void actionPerformed(ActionEvent e) {
			if (compile(Play.getPlay())) Play.getPlay().reset();
		}
	};

	/**
	 * Returns the single instance.
	 * @return The manager.
	 */
	public static synchronized CompileManager getCompileManager() {
		if (manager == null) manager = new CompileManager();
		return manager;
	}

	/**
	 * Sets whether compilation is required.
	 * @param required True when it is.
	 */
	public void setCompilationRequired(boolean required) {
		action.setEnabled(required);
	}

	/**
	 * Compiles the play's sources against the running class path; errors go to the message panel.
	 * @param play The play.
	 * @return True on success.
	 */
	public boolean compile(Play play) {
		File dir = new File(play.getDirectory());
		boolean ok = compile(dir, dir, play);
		if (ok) setCompilationRequired(false);
		return ok;
	}

	/**
	 * Compiles the sources of a directory.
	 * @param sources The directory of the sources.
	 * @param out The directory of the class files.
	 * @param play The play whose message panel shows the result.
	 * @return True on success.
	 */
	public boolean compile(File sources, File out, Play play) {
		List<String> args = new ArrayList<String>(Arrays.asList("-cp", System.getProperty("java.class.path"), "-d", out.getPath()));
		for (File f : sources.listFiles((d, name) -> name.endsWith(".java"))) args.add(f.getPath());
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		boolean ok = ToolProvider.getSystemJavaCompiler().run(null, err, err, args.toArray(new String[0])) == 0;
		if (play.getPlayFrame() != null)
			play.getPlayFrame().getMessagePanel().writeInfo(err + ResourceManager.getResourceManager().getValue(ok ? "msg.compiled" : "msg.compileerror"));
		return ok;
	}
}
