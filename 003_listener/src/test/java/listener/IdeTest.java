package listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import compiler.CompileManager;
import editor.Editor;
import model.ClassManager;
import model.Play;
import theater_intern.IStage;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class IdeTest {
	static File dir;
	static Play play;
	static JTree tree;

	@BeforeClass
	public static void startWithN() throws Exception {
		dir = new File(Files.createTempDirectory("plays").toFile(), "Play");
		Application.main(new String[] { "-eclipse", "-n", dir.getPath() });
		play = Play.getPlay();
		tree = play.getPlayFrame().getFileTree();
	}

	/** Answers the next dialog from another thread: types the text, if any, and presses the button. */
	static void answer(String text, String button) {
		new Thread(() -> {
			try {
				while (true) {
					Thread.sleep(100);
					for (Window w : Window.getWindows())
						if (w instanceof JDialog && w.isShowing()) {
							if (text != null) find((Container) w, JTextField.class).setText(text);
							for (AbstractButton b : all((Container) w, AbstractButton.class))
								if (button.equals(b.getText())) {
									b.doClick();
									return;
								}
						}
				}
			} catch (InterruptedException e) {
			}
		}).start();
	}

	static <T> T find(Container c, Class<T> cls) {
		return all(c, cls).get(0);
	}

	static <T> java.util.List<T> all(Container c, Class<T> cls) {
		java.util.List<T> list = new java.util.ArrayList<T>();
		for (java.awt.Component child : c.getComponents()) {
			if (cls.isInstance(child)) list.add(cls.cast(child));
			if (child instanceof Container) list.addAll(all((Container) child, cls));
		}
		return list;
	}

	static void select(String... path) {
		TreeNode node = (TreeNode) tree.getModel().getRoot();
		TreePath tp = new TreePath(node);
		for (String name : path) {
			for (int i = 0; i < node.getChildCount(); i++)
				if (node.getChildAt(i).toString().equals(name)) node = node.getChildAt(i);
			tp = tp.pathByAddingChild(node);
		}
		tree.setSelectionPath(tp);
	}

	static void newClass(String category, String name) {
		select(category);
		answer(name, "OK");
		new NewClassListener(tree).actionPerformed(null);
	}

	static String messages() {
		return play.getPlayFrame().getMessagePanel().getText();
	}

	@Test
	public void theNStartCreatesAndOpensThePlay() {
		assertTrue(new File(dir, "play.properties").isFile());
		assertTrue(play.getPlayFrame().isShowing());
		assertEquals(5, ((TreeNode) tree.getModel().getRoot()).getChildCount());
	}

	@Test
	public void aNewClassIsWrittenListedAndTheFirstStageShown() throws Exception {
		newClass("Stage", "First");
		assertTrue(new File(dir, "First.class").isFile());
		assertEquals("First", IStage.stage.getClass().getName());
		newClass("Actor", "Hero");
		assertTrue(new File(dir, "Hero.java").isFile());
		assertTrue(CompileManager.getCompileManager().action.isEnabled());
		select("Prop");
		answer(null, "Cancel");
		new NewClassListener(tree).actionPerformed(null);
		assertEquals(0, ((TreeNode) tree.getSelectionPath().getLastPathComponent()).getChildCount());
		assertEquals("First", written().getProperty("stages"));
		assertEquals("Hero", written().getProperty("actors"));
		assertEquals("First", written().getProperty("activeStage"));
	}

	static Properties written() throws Exception {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(new File(dir, "play.properties"))) {
			p.load(in);
		}
		return p;
	}

	@Test
	public void aRemovedActiveStageGivesWayToTheFirstRemainingOne() throws Exception {
		newClass("Stage", "Old");
		newClass("Stage", "Next");
		play.setActiveStageName("Old");
		CompileManager.getCompileManager().compile(play);
		select("Stage", "Old");
		answer(null, "No");
		new RemoveClassListener(tree).actionPerformed(null);
		assertTrue(new File(dir, "Old.java").isFile());
		answer(null, "Yes");
		new RemoveClassListener(tree).actionPerformed(null);
		assertFalse(new File(dir, "Old.java").exists());
		assertFalse(new File(dir, "Old.class").exists());
		assertFalse(written().getProperty("stages").contains("Old"));
		assertEquals(play.getStageClasses().get(0), written().getProperty("activeStage"));
		assertEquals(play.getStageClasses().get(0), IStage.stage.getClass().getName());
		newClass("Performance", "Show");
		play.setActivePerformanceName("Show");
		select("Performance", "Show");
		answer(null, "Yes");
		new RemoveClassListener(tree).actionPerformed(null);
		assertNull(written().getProperty("activePerformance"));
	}

	@Test
	public void anEditedClassIsSavedAndCompiledWithItsErrorsShown() throws Exception {
		newClass("Stage", "Edited");
		play.setActiveStageName("Edited");
		Editor editor = ClassManager.getClassManager().getClass("Edited").getEditor();
		editor.open();
		String source = new String(Files.readAllBytes(new File(dir, "Edited.java").toPath()));
		find(editor.getContentPane(), javax.swing.JTextArea.class).setText(source.replace("40);", "40)"));
		editor.save();
		assertTrue(CompileManager.getCompileManager().action.isEnabled());
		CompileManager.getCompileManager().action.actionPerformed(null);
		assertTrue(messages().contains("';' expected"));
		assertTrue(CompileManager.getCompileManager().action.isEnabled());
		find(editor.getContentPane(), javax.swing.JTextArea.class).setText(source.replace("40);", "30);"));
		editor.save();
		CompileManager.getCompileManager().action.actionPerformed(null);
		assertFalse(CompileManager.getCompileManager().action.isEnabled());
		assertEquals("Edited", IStage.stage.getClass().getName());
		assertEquals(30, IStage.stage.getCellSize());
	}
}
