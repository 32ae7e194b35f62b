package listener;

import compiler.CompileManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import model.Play;

import util.IO;
import util.ResourceManager;

/**
 * This class adds a new class to the specific directory.
 */
public class NewClassListener implements ActionListener {
	/**
	 * Visual representation of the directory structure.
	 */
	private JTree fileTree;
	/**
	 * Current play.
	 */
	private Play play;

	/**
	 * The new class actionListener constructor.
	 * @param tree The tree on which the actionListener works.
	 */
	public NewClassListener(JTree tree) {
		fileTree = tree;
		play = null;
	}

	/**
	 * This method is invoked when the newclass-action is performed.
	 * @param e The action event.
	 */
	public void actionPerformed(ActionEvent e) {

		// The play is fetched on each action; the constructor leaves it null.
		play = Play.getPlay();
		// This assumes a node is selected. Its user object names the category (Stage, Actor, Prop,
		// Performance or Other) that picks the template.
		DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) fileTree
				.getLastSelectedPathComponent();

		Object uo = treeNode.getUserObject();

		// get the filename of the new class
		String className = JOptionPane
				.showInputDialog(ResourceManager.getResourceManager().getValue("newclass.name"));
		// Cancelling the name dialog returns null and nothing is created.
		if (className == null)
			return;

		boolean created = false;
		if (uo.toString().equals("Stage")) {
			created = createNewStageClass(className);
		} else if (uo.toString().equals("Actor")) {
			created = createNewActorClass(className);
		} else if (uo.toString().equals("Prop")) {
			created = createNewPropClass(className);
		} else if (uo.toString().equals("Performance")) {
			created = createNewPerformanceClass(className);
		} else if (uo.toString().equals("Other")) {
			created = createNewOtherClass(className);
		}
		// The node is added only for a class that was created.
		if (!created) {
			JOptionPane.showMessageDialog(play.getPlayFrame(), ResourceManager.getResourceManager().getValue("msg.classnotcreated"), ResourceManager.getResourceManager().getValue("msg.error"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(
				className);
		((DefaultTreeModel) fileTree.getModel()).insertNodeInto(node, treeNode,
				treeNode.getChildCount());
		fileTree.scrollPathToVisible(new TreePath(node.getPath()));
		// The first stage class is compiled at once in createNewStageClass; other classes set the
		// compile flag.
		if (!uo.toString().equals("Stage") || play.getStageClasses().size() > 1)
			CompileManager.getCompileManager().setCompilationRequired(true);

		play.getPlayFrame().getMessagePanel().writeInfo(ResourceManager.getResourceManager().getValue("msg.newclass"));
	}

	/**
	 * Methode creates a new stage-class file into the directory.
	 * 
	 * @param className
	 *            The filename of the class that is to be created.
	 * @return True when the class was created.
	 */
	private boolean createNewStageClass(String className) {
		try {
			// The file is named after the class, so class Hero gives Hero.java in the play
			// directory.
			File f = new File(play.getDirectory() + File.separatorChar
					+ className + ".java");
			// An existing file is left as it is, and no class is created.
			if (!f.createNewFile())
				return false;
			IO.copyResTextFile("Stage.txt", f.getAbsolutePath(), className);
			play.insertStageClass(className);
			// Set it as the active stage and compile
			if (play.getStageClasses().size() == 1) {
				play.setActiveStageName(className);
				CompileManager.getCompileManager().compile(play);
				play.reset();
			}
			return true;
		} catch (Throwable exc) {
			// Failures are printed, and actionPerformed shows an error instead of adding a node.
			exc.printStackTrace();
			return false;
		}
	}

	/**
	 * Methode creates a new actor-class file into the directory.
	 * 
	 * @param className
	 *            The filename of the class that is to be created.
	 * @return True when the class was created.
	 */
	private boolean createNewActorClass(String className) {
		// These are the same steps as for a stage class with the actor template, without
		// activation or compilation.
		try {
			File f = new File(play.getDirectory() + File.separatorChar
					+ className + ".java");
			if (!f.createNewFile())
				return false;
			IO.copyResTextFile("Actor.txt", f.getAbsolutePath(), className);
			play.insertActorClass(className);
			return true;
		} catch (Throwable exc) {
			exc.printStackTrace();
			return false;
		}
	}

	/**
	 * Methode creates a new prop-class file into the directory.
	 * 
	 * @param className
	 *            The filename of the class that is to be created.
	 * @return True when the class was created.
	 */
	private boolean createNewPropClass(String className) {
		try {
			File f = new File(play.getDirectory() + File.separatorChar
					+ className + ".java");
			if (!f.createNewFile())
				return false;
			IO.copyResTextFile("Prop.txt", f.getAbsolutePath(), className);
			play.insertPropClass(className);
			return true;
		} catch (Throwable exc) {
			exc.printStackTrace();
			return false;
		}
	}

	/**
	 * Methode creates a new performance-class file into the directory.
	 * 
	 * @param className
	 *            The filename of the class that is to be created.
	 * @return True when the class was created.
	 */
	private boolean createNewPerformanceClass(String className) {
		try {
			File f = new File(play.getDirectory() + File.separatorChar
					+ className + ".java");
			if (!f.createNewFile())
				return false;
			IO.copyResTextFile("Performance.txt", f.getAbsolutePath(), className);
			play.insertPerformanceClass(className);
			return true;
		} catch (Throwable exc) {
			exc.printStackTrace();
			return false;
		}
	}

	/**
	 * Methode creates a new other-class file into the directory.
	 * 
	 * @param className
	 *            The filename of the class that is to be created.
	 * @return True when the class was created.
	 */
	private boolean createNewOtherClass(String className) {
		try {
			File f = new File(play.getDirectory() + File.separatorChar
					+ className + ".java");
			if (!f.createNewFile())
				return false;
			IO.copyResTextFile("Other.txt", f.getAbsolutePath(), className);
			play.insertOtherClass(className);
			return true;
		} catch (Throwable exc) {
			exc.printStackTrace();
			return false;
		}
	}
}
