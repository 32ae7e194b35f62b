package view;

import java.awt.FlowLayout;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import compiler.CompileManager;
import model.Play;
import util.ResourceManager;

/**
 * Generates the play as a stand-alone play: its classes in package data of a target directory.
 */
public class GenerateDialog extends JDialog {
	/**
	 * The single instance.
	 */
	private static GenerateDialog dialog;

	/**
	 * The target directory.
	 */
	private final JTextField target = new JTextField(30);

	/**
	 * Creates the dialog.
	 */
	private GenerateDialog() {
		super(Play.getPlay().getPlayFrame(), ResourceManager.getResourceManager().getValue("generate"));
		setLayout(new FlowLayout());
		add(new JLabel(ResourceManager.getResourceManager().getValue("generate.directory")));
		add(target);
		JButton button = new JButton(ResourceManager.getResourceManager().getValue("generate"));
		button.addActionListener(e -> {
			String msg = generate(new File(target.getText())) ? "msg.generated" : "msg.notgenerated";
			JOptionPane.showMessageDialog(this, ResourceManager.getResourceManager().getValue(msg) + " " + target.getText());
		});
		add(button);
		pack();
	}

	/**
	 * Returns the single instance.
	 * @return The dialog.
	 */
	public static GenerateDialog getInstance() {
		if (dialog == null) dialog = new GenerateDialog();
		return dialog;
	}

	/**
	 * Writes the play's sources with package data, its play.properties and images into DIR/data and
	 * compiles them; on failure nothing is left there.
	 * @param dir The target directory, which must exist.
	 * @return True on success.
	 */
	public boolean generate(File dir) {
		File data = new File(dir, "data");
		if (!dir.isDirectory() || !data.mkdir()) return false;
		try {
			for (File f : new File(Play.getPlay().getDirectory()).listFiles()) {
				if (f.getName().endsWith(".java"))
					Files.write(new File(data, f.getName()).toPath(), ("package data;\n" + new String(Files.readAllBytes(f.toPath()))).getBytes());
				else if (!f.getName().endsWith(".class")) Files.copy(f.toPath(), new File(data, f.getName()).toPath());
			}
			if (CompileManager.getCompileManager().compile(data, dir, Play.getPlay())) return true;
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		try (Stream<Path> files = Files.walk(data.toPath())) {
			files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		} catch (Exception exc) {
		}
		return false;
	}
}
