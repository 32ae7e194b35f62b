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

		if (uo.toString().equals("Stage")) {
			createNewStageClass(className);
		} else if (uo.toString().equals("Actor")) {
			createNewActorClass(className);
		} else if (uo.toString().equals("Prop")) {
			createNewPropClass(className);
		} else if (uo.toString().equals("Performance")) {
			createNewPerformanceClass(className);
		} else if (uo.toString().equals("Other")) {
			createNewOtherClass(className);
		}
		// The node is added under the selected node even when its label matched no category.
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(
				className);
		((DefaultTreeModel) fileTree.getModel()).insertNodeInto(node, treeNode,
				treeNode.getChildCount());
		fileTree.scrollPathToVisible(new TreePath(node.getPath()));
		// Stage classes never set the compile flag; the first one is compiled at once in
		// createNewStageClass.
		if (!uo.toString().equals("Stage"))
			CompileManager.getCompileManager().setCompilationRequired(true);

		play.getPlayFrame().getMessagePanel().writeInfo(ResourceManager.getResourceManager().getValue("msg.newclass"));
	}

	/**
	 * Methode creates a new stage-class file into the directory.
	 * 
	 * @param className
	 *            The filename of the class that is to be created.
	 */
	private void createNewStageClass(String className) {
		try {
			// The file is named after the class, so class Hero gives Hero.java in the play
			// directory.
			File f = new File(play.getDirectory() + File.separatorChar
					+ className + ".java");
			// The result of createNewFile is not checked, so the template copy runs even if the
			// file already existed.
			f.createNewFile();
			IO.copyResTextFile("Stage.txt", f.getAbsolutePath(), className);
			play.insertStageClass(className);
			// Set it as the active stage and compile
			if (play.getStageClasses().size() == 1) {
				play.setActiveStageName(className);
				CompileManager.getCompileManager().compile(play);
				play.reset();
			}
		} catch (Throwable exc) {
			// Failures are only printed; actionPerformed still adds the tree node and the info
			// message.
			exc.printStackTrace();
		}
	}

	/**
	 * Methode creates a new actor-class file into the directory.
	 * 
	 * @param className
	 *            The filename of the class that is to be created.
	 */
	private void createNewActorClass(String className) {
		// These are the same steps as for a stage class with the actor template, without
		// activation or compilation.
		try {
			File f = new File(play.getDirectory() + File.separatorChar
					+ className + ".java");
			f.createNewFile();
			IO.copyResTextFile("Actor.txt", f.getAbsolutePath(), className);
			play.insertActorClass(className);
		} catch (Throwable exc) {
			exc.printStackTrace();
		}
	}

	/**
	 * Methode creates a new prop-class file into the directory.
	 * 
	 * @param className
	 *            The filename of the class that is to be created.
	 */
	private void createNewPropClass(String className) {
		try {
			File f = new File(play.getDirectory() + File.separatorChar
					+ className + ".java");
			f.createNewFile();
			IO.copyResTextFile("Prop.txt", f.getAbsolutePath(), className);
			play.insertPropClass(className);
		} catch (Throwable exc) {
			exc.printStackTrace();
		}
	}

	/**
	 * Methode creates a new performance-class file into the directory.
	 * 
	 * @param className
	 *            The filename of the class that is to be created.
	 */
	private void createNewPerformanceClass(String className) {
		try {
			File f = new File(play.getDirectory() + File.separatorChar
					+ className + ".java");
			f.createNewFile();
			IO.copyResTextFile("Performance.txt", f.getAbsolutePath(), className);
			play.insertPerformanceClass(className);
		} catch (Throwable exc) {
			exc.printStackTrace();
		}
	}

	/**
	 * Methode creates a new other-class file into the directory.
	 * 
	 * @param className
	 *            The filename of the class that is to be created.
	 */
	private void createNewOtherClass(String className) {
		try {
			File f = new File(play.getDirectory() + File.separatorChar
					+ className + ".java");
			f.createNewFile();
			IO.copyResTextFile("Other.txt", f.getAbsolutePath(), className);
			play.insertOtherClass(className);
		} catch (Throwable exc) {
			exc.printStackTrace();
		}
	}
}
