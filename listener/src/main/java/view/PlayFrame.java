/*
 * Builds the window of one play: the constructor first checks whether any source in the play
 * directory is newer than its compiled class and tells the compile manager, then builds a tree
 * with a root named after the directory, one node per category and one leaf per class. The tree
 * gets popup menus and double-click editing. The play menu and the compile button share the
 * compile manager's single action object, so enabling or disabling that action changes both at
 * once. The stage view comes from the play's stage panel, and the message panel sits below
 * everything.
 */
package view;

import java.io.File;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import compiler.CompileManager;
import listener.GenerateListener;
import listener.NewClassListener;
import listener.NewPlayListener;
import listener.OpenPlayListener;
import listener.RemoveClassListener;
import model.ClassManager;
import model.Play;
import util.ResourceManager;

/**
 * The window of a play: menus, the file tree, the stage with its controls and the messages.
 */
public class PlayFrame extends JFrame {
	/**
	 * The categories of the tree with their keys in play.properties.
	 */
	static final String[][] CATEGORIES = { { "Stage", "stages" }, { "Actor", "actors" }, { "Prop", "props" },
			{ "Performance", "performances" }, { "Other", "others" } };

	/**
	 * The play's classes by category.
	 */
	private final JTree fileTree;

	/**
	 * The messages.
	 */
	private final MessagePanel messagePanel = new MessagePanel();

	/**
	 * Creates the window of a play.
	 * @param play The play.
	 */
	public PlayFrame(Play play) {
		// The title is the last name of the play directory, and the tree root reuses it through
		// getTitle.
		super(new File(play.getDirectory()).getName());
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		boolean required = false;
		// A source without a class file counts as newer because a missing file's lastModified is
		// 0, so one such file, say Hero.java with no Hero.class, sets required to true.
		for (File f : new File(play.getDirectory()).listFiles((d, name) -> name.endsWith(".java")))
			required |= new File(f.getPath().replace(".java", ".class")).lastModified() < f.lastModified();
		CompileManager.getCompileManager().setCompilationRequired(required);
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(getTitle());
		// The category nodes follow the order of CATEGORIES. category[0] is the shown label and
		// category[1] is the play.properties key that getClasses reads.
		for (String[] category : CATEGORIES) {
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(category[0]);
			for (String name : play.getClasses(category[1])) node.add(new DefaultMutableTreeNode(name));
			root.add(node);
		}
		fileTree = new JTree(root);
		// Each menu is shared by every node of its kind. Its listener holds the tree and acts on
		// the selection, which is why the mouse handler selects the pressed path first.
		JPopupMenu categoryMenu = new JPopupMenu(), classMenu = new JPopupMenu();
		categoryMenu.add(item("newclass", new NewClassListener(fileTree)));
		classMenu.add(item("removeclass", new RemoveClassListener(fileTree)));
		fileTree.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				TreePath path = fileTree.getPathForLocation(e.getX(), e.getY());
				if (path == null) return;
				fileTree.setSelectionPath(path);
				String name = path.getLastPathComponent().toString();
				// A path count of 3 means root, category, class, so only a double click on a class
				// leaf opens an editor. A right click shows the category menu on count 2, the
				// class menu on count 3, and nothing on the root.
				if (path.getPathCount() == 3 && e.getClickCount() == 2)
					ClassManager.getClassManager().getClass(name).getEditor().open();
				else if (SwingUtilities.isRightMouseButton(e) && path.getPathCount() > 1)
					(path.getPathCount() == 2 ? categoryMenu : classMenu).show(fileTree, e.getX(), e.getY());
			}
		});
		JMenu menu = new JMenu(ResourceManager.getResourceManager().getValue("play"));
		menu.add(item("new", NewPlayListener.getNewPlayManager()));
		menu.add(item("open", OpenPlayListener.getOpenPlayManager()));
		menu.add(new JMenuItem(CompileManager.getCompileManager().action));
		menu.add(item("generate", new GenerateListener(this)));
		JMenuBar bar = new JMenuBar();
		bar.add(menu);
		setJMenuBar(bar);
		// This button uses the same action as the menu item above.
		JButton compile = new JButton(CompileManager.getCompileManager().action);
		// Clicking the button then leaves keyboard focus on the stage panel, whose key listener
		// queues the key events.
		compile.setFocusable(false);
		JSplitPane main = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(fileTree),
				play.getStagePanel().createView(compile));
		add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, main, new JScrollPane(messagePanel)));
	}

	/**
	 * Makes a menu item.
	 * @param key The label's resource key.
	 * @param listener The action.
	 * @return The item.
	 */
	private static JMenuItem item(String key, ActionListener listener) {
		// ResourceManager returns the key itself when no text exists, so a missing label shows its
		// key.
		JMenuItem item = new JMenuItem(ResourceManager.getResourceManager().getValue(key));
		item.addActionListener(listener);
		return item;
	}

	/**
	 * Returns the file tree.
	 * @return The tree.
	 */
	public JTree getFileTree() {
		return fileTree;
	}

	/**
	 * Returns the message panel.
	 * @return The panel.
	 */
	public MessagePanel getMessagePanel() {
		return messagePanel;
	}
}
