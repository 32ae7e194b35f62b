/*
 * Drives the whole IDE through its Swing objects against one play created once in a temporary
 * directory. Modal dialogs are answered by a daemon thread that finds the showing dialog, fills
 * its text fields, records option-pane messages and clicks a button by label. The tests change the
 * shared play and run in name order, so each depends on what earlier ones left behind. For
 * example, the Lab stage and Probe actor are written by one test, used by the next, and then
 * included by the generation test.
 */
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
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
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
import view.GenerateDialog;

/**
 * Name order gives aNew, aRemoved, anEdited, anOpened, methods…AreCalled, methods…Report,
 * theGenerated, theNStart. Uppercase sorts before lowercase, which is why aNew comes before
 * anEdited.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class IdeTest {
	static File dir;
	static Play play;
	static JTree tree;

	@BeforeClass
	public static void startWithN() throws Exception {
		// The Play subdirectory does not exist yet, so the start with -n has to create it.
		dir = new File(Files.createTempDirectory("plays").toFile(), "Play");
		Application.main(new String[] { "-eclipse", "-n", dir.getPath() });
		play = Play.getPlay();
		tree = play.getPlayFrame().getFileTree();
	}

	/**
	 * Holds, in order, the String messages of option panes seen by answer threads, and tests clear
	 * it before checking.
	 */
	static final List<String> shown = new ArrayList<String>();

	/** Answers the next dialogs from another thread: fills the fields with the text's parts, if any, and presses the button. */
	static Thread answer(String... textThenButton) {
		// The arguments come in pairs: a text for the fields or null to leave them, then the label
		// of the button to press. For example, ("Hero", "OK", null, "OK") answers two dialogs in
		// turn.
		Thread t = new Thread(() -> {
			try {
				for (int i = 0; i < textThenButton.length; i += 2) {
					Window dialog = null;
					// Polls every 100 ms until some JDialog shows; if several show, the last one
					// returned by getWindows is taken.
					while (dialog == null) {
						Thread.sleep(100);
						for (Window w : Window.getWindows())
							if (w instanceof JDialog && w.isShowing()) dialog = w;
					}
					// Messages are read before any click, while the pane is still there.
					for (JOptionPane pane : all((Container) dialog, JOptionPane.class))
						if (pane.getMessage() instanceof String) shown.add((String) pane.getMessage());
					List<JTextField> fields = all((Container) dialog, JTextField.class);
					if (textThenButton[i] != null)
						for (int f = 0; f < fields.size(); f++) fields.get(f).setText(textThenButton[i].split("\\|", -1)[f]);
					for (AbstractButton b : all((Container) dialog, AbstractButton.class))
						if (textThenButton[i + 1].equals(b.getText())) b.doClick();
					while (dialog.isShowing()) Thread.sleep(50);
				}
			} catch (InterruptedException e) {
			}
		});
		// As a daemon, a thread still waiting for a dialog that never comes does not keep the JVM
		// alive.
		t.setDaemon(true);
		t.start();
		return t;
	}

	static <T> T find(Container c, Class<T> cls) {
		// Returns the first match in depth-first order and throws when there is none.
		return all(c, cls).get(0);
	}

	static <T> List<T> all(Container c, Class<T> cls) {
		List<T> list = new ArrayList<T>();
		for (java.awt.Component child : c.getComponents()) {
			if (cls.isInstance(child)) list.add(cls.cast(child));
			// Every Swing component is a Container, so the search descends through all nested
			// levels.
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
		// The answer thread must be started first, because the listener blocks in its modal name
		// dialog until it is answered.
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
		// One node for each of the five categories.
		assertEquals(5, ((TreeNode) tree.getModel().getRoot()).getChildCount());
	}

	@Test
	public void aNewClassIsWrittenListedAndTheFirstStageShown() throws Exception {
		newClass("Stage", "First");
		// The first stage is compiled right away and becomes the shown stage.
		assertTrue(new File(dir, "First.class").isFile());
		assertEquals("First", IStage.stage.getClass().getName());
		newClass("Actor", "Hero");
		assertTrue(new File(dir, "Hero.java").isFile());
		assertTrue(CompileManager.getCompileManager().action.isEnabled());
		select("Prop");
		// Cancelling the name dialog adds nothing, so the Prop node stays empty.
		answer(null, "Cancel");
		new NewClassListener(tree).actionPerformed(null);
		assertEquals(0, ((TreeNode) tree.getSelectionPath().getLastPathComponent()).getChildCount());
		assertEquals("First", written().getProperty("stages"));
		assertEquals("Hero", written().getProperty("actors"));
		assertEquals("First", written().getProperty("activeStage"));
		// Hero.java is overwritten with other text and a second Hero is requested, with a second
		// dialog answered OK. The file keeps "// mine" and Actor still has one child, so the
		// existing class is neither rewritten nor listed twice.
		Files.write(new File(dir, "Hero.java").toPath(), "// mine".getBytes());
		select("Actor");
		answer("Hero", "OK", null, "OK");
		new NewClassListener(tree).actionPerformed(null);
		assertEquals("// mine", new String(Files.readAllBytes(new File(dir, "Hero.java").toPath())));
		assertEquals(1, ((TreeNode) tree.getSelectionPath().getLastPathComponent()).getChildCount());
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
		// Compiling creates Old.class, which the confirmed removal must also delete.
		CompileManager.getCompileManager().compile(play);
		select("Stage", "Old");
		// Answering No keeps the source. Yes then removes source, class and entry, and the active
		// stage falls back to the first remaining stage class, both in the file and as the shown
		// stage.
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
		// Removing the active performance also drops its activePerformance entry.
		assertNull(written().getProperty("activePerformance"));
	}

	@Test
	public void anEditedClassIsSavedAndCompiledWithItsErrorsShown() throws Exception {
		newClass("Stage", "Edited");
		play.setActiveStageName("Edited");
		Editor editor = ClassManager.getClassManager().getClass("Edited").getEditor();
		editor.open();
		String source = new String(Files.readAllBytes(new File(dir, "Edited.java").toPath()));
		// Dropping the semicolon after the template's "40)" must produce a "';' expected" message
		// and leave compiling enabled. Writing "30);" instead compiles, disables the action and
		// reloads the stage with 30-pixel cells.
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

	/** Calls a method of the probe through its item in the stage panel's menu, answering its dialogs. */
	static void call(String item, String... answers) throws Exception {
		// The answer thread starts before the click because an invocation may wait in modal
		// dialogs. The join is limited to 10 s, and the empty invokeAndWait waits until events
		// already queued on the event thread have run.
		Thread t = answer(answers);
		// (60, 60) is the pixel the tests use for the Probe that Lab adds at column 1, row 1.
		for (java.awt.Component c : play.getStagePanel().getMethodMenu(60, 60).getComponents())
			if (((JMenuItem) c).getText().equals(item)) ((JMenuItem) c).doClick();
		t.join(10000);
		java.awt.EventQueue.invokeAndWait(() -> {
		});
	}

	@Test
	public void methodsOfAComponentAreCalledFromTheStagesMenu() throws Exception {
		Files.write(new File(dir, "Probe.java").toPath(), ("import theater.*; public class Probe extends Actor {"
				+ " public Probe() { setImage(new TheaterImage(400, 400)); }"
				+ " public void right() { setLocation(getColumn() + 1, getRow()); }"
				+ " public int move(int dx) { right(); return getColumn() + dx; }"
				+ " public String all(short s, long l, float f, double d, boolean b, char c, String t) { return \"\" + s + l + f + d + b + c + t; }"
				+ " public int fail() { throw new IllegalStateException(\"boom\"); }"
				+ " public void loop() { for (;;) right(); } }").getBytes());
		Files.write(new File(dir, "Lab.java").toPath(),
				"import theater.*; public class Lab extends Stage { public Lab() { super(10, 10, 40); add(new Probe(), 1, 1); } }".getBytes());
		play.insertStageClass("Lab");
		play.setActiveStageName("Lab");
		CompileManager.getCompileManager().compile(play);
		play.reset();
		// Five items for Probe's five public methods. The constructor is not a method, and the
		// menu stops at classes loaded by Stage's loader, so Actor's own methods are left out.
		assertEquals(5, play.getStagePanel().getMethodMenu(60, 60).getComponentCount());
		shown.clear();
		call("void right()");
		assertEquals(2, IStage.stage.getComponents().get(0).getColumn());
		// move(5) first moves from column 2 to 3 and returns 3 + 5, shown as "move returned 8".
		// all concatenates 1, 2, 3.0, 4.0, true, c, s into "123.04.0truecs".
		call("int move(int)", "5", "Call method", null, "OK");
		call("String all(short, long, float, double, boolean, char, String)", "1|2|3|4|true|c|s", "Call method", null, "OK");
		assertEquals(Arrays.asList("move returned 8", "all returned 123.04.0truecs"), shown);
	}

	@Test
	public void methodsOfAComponentReportBadInputExceptionsAndCallsStoppedAfterFiveSeconds() throws Exception {
		shown.clear();
		// The probe starts at column 3 from the previous test. "x" and the empty char each give
		// callmethoderror, Cancel shows nothing, and the column stays 3. fail shows "boom", and
		// loop ends with the stopped message, after which the probe is back at column 1.
		call("int move(int)", "x", "Call method", null, "OK");
		call("int move(int)", null, "Cancel");
		call("String all(short, long, float, double, boolean, char, String)", "1|2|3|4|true||s", "Call method", null, "OK");
		assertEquals(3, IStage.stage.getComponents().get(0).getColumn());
		call("int fail()", null, "OK");
		call("void loop()", null, "OK");
		assertEquals(1, IStage.stage.getComponents().get(0).getColumn());
		util.ResourceManager texts = util.ResourceManager.getResourceManager();
		assertEquals(Arrays.asList(texts.getValue("callmethoderror"), texts.getValue("callmethoderror"), "boom",
				texts.getValue("msg.methodcallstopped")), shown);
	}

	@Test
	public void anOpenedPlayRunsOnPastMoreOutputThanAPipeHolds() throws Exception {
		// Loud's constructor prints 100000 dots and only then creates the marker, so the marker
		// appears only if the opened play gets past that output.
		File loud = Files.createTempDirectory("Loud").toFile(), marker = new File(loud, "marker");
		Files.write(new File(loud, "play.properties").toPath(), "stages=Loud\nactiveStage=Loud".getBytes());
		Files.write(new File(loud, "Loud.java").toPath(), ("public class Loud extends theater.Stage { public Loud() throws Exception { super(2, 2, 9);"
				+ " System.out.print(new String(new char[100000]).replace('\\0', '.')); new java.io.File(\"" + marker.getPath()
				+ "\").createNewFile(); } }").getBytes());
		// Compiled against the test class path so that theater.Stage resolves.
		javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", System.getProperty("java.class.path"), new File(loud, "Loud.java").getPath());
		answer(loud.getPath(), "Open");
		OpenPlayListener.getOpenPlayManager().actionPerformed(null);
		// Waits up to 30 s (300 × 100 ms), then ends the processes the opening started.
		for (int i = 0; i < 300 && !marker.exists(); i++) Thread.sleep(100);
		ProcessHandle.current().descendants().forEach(ProcessHandle::destroy);
		assertTrue(marker.exists());
	}

	@Test
	public void theGeneratedPlayBuildsItsStageFromPackageData() throws Exception {
		File target = Files.createTempDirectory("generated").toFile();
		assertTrue(GenerateDialog.getInstance().generate(target));
		assertTrue(new File(target, "data/play.properties").isFile());
		try (URLClassLoader loader = new URLClassLoader(new URL[] { target.toURI().toURL() })) {
			// Constructing data.Lab through a fresh loader must set the shown stage, whose Probe
			// comes from package data.
			loader.loadClass("data.Lab").getConstructor().newInstance();
		}
		assertEquals("data.Probe", IStage.stage.getComponents().get(0).getClass().getName());
		// A missing target directory fails before anything is written.
		assertFalse(GenerateDialog.getInstance().generate(new File(target, "missing")));
		File broken = new File(dir, "Broken.java");
		// The unbalanced Broken.java makes compiling fail, and the failed generation must leave no
		// data directory behind.
		Files.write(broken.toPath(), "public class Broken {".getBytes());
		target = Files.createTempDirectory("generated").toFile();
		assertFalse(GenerateDialog.getInstance().generate(target));
		broken.delete();
		assertFalse(new File(target, "data").exists());
	}
}
