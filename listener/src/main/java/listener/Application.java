package listener;

import java.awt.BorderLayout;
import java.awt.SplashScreen;
import java.io.File;
import java.util.Arrays;

import javax.swing.JFrame;

import model.Play;
import util.Utils;
import view.PlayFrame;

/**
 * Starts the program with a play: in the IDE's window, stand-alone or as an applet.
 */
public class Application {
	/**
	 * The options -applet, -eclipse, -standalone and -data.
	 */
	private static boolean applet, eclipse, standalone, data;

	/**
	 * Tells whether the relaunch flag of OOTApplication is given.
	 * @param args The arguments.
	 * @return True when it is.
	 */
	public static boolean OOTOption(String[] args) {
		return Arrays.asList(args).contains("-objekttheater");
	}

	/**
	 * Tells whether the play runs as an applet.
	 * @return True with -applet.
	 */
	public static boolean isApplet() {
		return applet;
	}

	/**
	 * Tells whether the program runs from its classes rather than its jar.
	 * @return True with -eclipse.
	 */
	public static boolean eclipseOption() {
		return eclipse;
	}

	/**
	 * Opens the play that the arguments name.
	 * @param args The options; -n DIR creates the play DIR, -e DIR opens it.
	 */
	public static void main(String[] args) {
		applet = eclipse = standalone = data = false;
		String dir = null;
		boolean create = false;
		for (int i = 0; i < args.length; i++) {
			applet |= args[i].equals("-applet");
			eclipse |= args[i].equals("-eclipse");
			standalone |= args[i].equals("-standalone");
			data |= args[i].equals("-data");
			if ((args[i].equals("-e") || args[i].equals("-n")) && i + 1 < args.length && !args[i + 1].startsWith("-")) {
				create = args[i].equals("-n");
				dir = args[++i];
			}
		}
		PictureThread picture = null;
		if (!standalone && !applet && SplashScreen.getSplashScreen() == null) {
			picture = new PictureThread();
			picture.start();
		}
		try {
			if (create && new File(dir).mkdirs()) new File(dir, "play.properties").createNewFile();
			Play play = new Play(data || dir == null ? null : new File(dir));
			if (!data && dir == null) {
				OpenPlayListener.getOpenPlayManager().actionPerformed(null);
				System.exit(0);
			}
			PlayFrame frame = standalone ? null : new PlayFrame(play);
			play.setPlayFrame(frame);
			play.reset();
			if (applet) {
				StandAloneApplet.applet.removeAll();
				StandAloneApplet.applet.setLayout(new BorderLayout());
				StandAloneApplet.applet.add(play.getStagePanel().createView());
				StandAloneApplet.applet.validate();
			} else {
				JFrame window = frame;
				if (standalone) {
					window = new JFrame(play.getActiveStageName());
					window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
					window.add(play.getStagePanel().createView());
				}
				window.pack();
				window.setVisible(true);
			}
			if (picture != null) {
				picture.join();
				picture.pframe.dispose();
			}
		} catch (Throwable exc) {
			Utils.handleInternalError(exc);
		}
	}
}
