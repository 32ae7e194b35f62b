package listener;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

import util.PropertyManager;
import util.ResourceManager;

/**
 * <p>
 * The OOTApplication is the main program
 * (Runtime-Verison) with the additional feature
 * that a splashscreen will be shown.
 * </p>
 * 
 * <p>
 * The main method asks the PropertyManager for the
 * path to the selected jdk and starts the ObjektTheater
 * with the splashscreen and the complete ObjektTheater-Plays
 * runtime option string.
 * </p>
 */
public class OOTApplication {

	/**
	 * The main method.
	 * If the argument string contains the Option -objekttheater,
	 * then the Application.main()-Method will be called.
	 * Otherwise, the splashscreen and Objekttheater's
	 * runtime-option string and the arguments list will be used
	 * to start the ProcessBuilder.
	 * @param args the argumentlist of the OOT-Program.
	 */
	public static void main(String[] args) {
		// The spawned process receives -objekttheater, so it runs Application directly instead of
		// spawning again.
		if (Application.OOTOption(args)) {
			Application.main(args);
			return;
		}
		// Five fixed entries come before the user arguments, so two arguments give an array of 7.
		String[] cmdarray = new String[5 + args.length];
		try {
			String javaCmd = "java";
			String jdk = PropertyManager.getPropertyManager().getJDK();

			// Without a configured JDK, the java on the system path is used.
			if (jdk != null)
				javaCmd = jdk + File.separatorChar + "bin"
						+ File.separatorChar + "java";
			cmdarray[0] = javaCmd;
			cmdarray[1] = "-splash:splashscreen.png";
			cmdarray[2] = "-jar";
			cmdarray[3] = "objekttheater.jar";
			cmdarray[4] = "-objekttheater";
			for (int k = 0; k < args.length; ++k) {
				cmdarray[5 + k] = args[k];
			}

			ProcessBuilder pb = new ProcessBuilder(cmdarray);
			pb.start();
		} catch (IOException exc) {
			// The failed command line is joined with spaces for the error message.
			String msg = "";
			for (String s : cmdarray)
				msg += s + " ";			
			JOptionPane
					.showMessageDialog(null, ResourceManager.getResourceManager().getValue("starterror")
							+ msg, ResourceManager.getResourceManager().getValue("msg.error"), JOptionPane.ERROR_MESSAGE);
		}
	}
}
