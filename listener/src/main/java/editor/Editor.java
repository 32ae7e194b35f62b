package editor;

import java.awt.BorderLayout;
import java.awt.Font;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import compiler.CompileManager;
import model.Play;
import util.ResourceManager;
import util.Utils;

/**
 * Shows and saves the source of a class.
 */
public class Editor extends JFrame {
	/**
	 * The source file.
	 */
	private final File file;

	/**
	 * The source text.
	 */
	private final JTextArea text = new JTextArea(30, 80);

	/**
	 * Creates the editor.
	 * @param file The source file.
	 */
	public Editor(File file) {
		super(file.getName());
		this.file = file;
		text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 13));
		JButton save = new JButton(ResourceManager.getResourceManager().getValue("save"));
		save.addActionListener(e -> save());
		add(save, BorderLayout.NORTH);
		add(new JScrollPane(text), BorderLayout.CENTER);
		pack();
	}

	/**
	 * Reads the source and shows it.
	 */
	public void open() {
		try {
			text.setText(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			text.setCaretPosition(0);
			setVisible(true);
		} catch (Exception exc) {
			Utils.handleInternalError(exc);
		}
	}

	/**
	 * Writes the source and marks compilation required.
	 */
	public void save() {
		try {
			Files.write(file.toPath(), text.getText().getBytes(StandardCharsets.UTF_8));
			CompileManager.getCompileManager().setCompilationRequired(true);
			Play.getPlay().getPlayFrame().getMessagePanel().writeInfo(ResourceManager.getResourceManager().getValue("msg.saved") + " " + file.getName());
		} catch (Exception exc) {
			Utils.handleInternalError(exc);
		}
	}

	/**
	 * Closes the editor.
	 */
	public void close() {
		dispose();
	}
}
