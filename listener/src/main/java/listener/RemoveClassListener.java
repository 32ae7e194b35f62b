/*
 * Deletes the class selected in the play's file tree after the user confirms. remove() closes the
 * class's editor and deletes its .class and .java files from the play directory. It then drops the
 * name from the Play list of the category given by the node's parent and removes the node. Both
 * methods read the selection from the play frame's file tree. The node is removed through the
 * model of the tree given to the constructor.
 */
package listener;

import compiler.CompileManager;

import editor.Editor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

import model.ClassManager;
import model.Play;

import util.ResourceManager;

/**
 * This class removes a class from the specific directory.
 */
public class RemoveClassListener implements ActionListener {
	/**
	 * Visual representation of the directory structure.
	 */
	private JTree fileTree;
	/**
	 * Current play.
	 */
	private Play play;

	/**
	 * The remove class actionListener constructor.
	 * @param tree The tree on which the actionListener works.
	 */
	public RemoveClassListener(JTree tree) {
		fileTree = tree;
		play = null;
	}

	/**
	 * Handles the remove-class-action.
	 * @param e The action event.
	 */
	public void actionPerformed(ActionEvent e) {
		play = Play.getPlay();
		// This local shadows the field; the selection is taken from the play frame's tree.
		JTree fileTree = play.getPlayFrame().getFileTree();

		// A selected node is required here; the cast assumes a DefaultMutableTreeNode.
		DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) fileTree
				.getLastSelectedPathComponent();
		// Ask if the file has to be really deleted
		String className = treeNode.getUserObject().toString();
		Component pFrame = Play.getPlay().getPlayFrame();
		int answer = JOptionPane.showConfirmDialog(pFrame, 
												   ResourceManager.getResourceManager().getValue("msg.removerequest1") + " \""+ className + "\" " + ResourceManager.getResourceManager().getValue("msg.removerequest2"), 
												   ResourceManager.getResourceManager().getValue("msg.request"), 
												   JOptionPane.YES_NO_OPTION);
		// Nothing is deleted unless the user answers yes.
		if (answer == JOptionPane.YES_OPTION) {
			this.remove();
			CompileManager.getCompileManager().setCompilationRequired(true);

			play.getPlayFrame().getMessagePanel().writeInfo(
					ResourceManager.getResourceManager().getValue("msg.removeclass"));			
		}
	}

	/**
	 * Methode deletes the selected file from the directory.
	 */
	public void remove() {
		
		play = Play.getPlay();
		JTree fileTree = play.getPlayFrame().getFileTree();

		DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) fileTree
				.getLastSelectedPathComponent();
		String className = treeNode.getUserObject().toString();
		// Close the editor
		Editor editor = ClassManager.getClassManager().getClass(className).getEditor();
		// ClassManager must know a class of this name, since its editor is used without a null
		// check.
		editor.close();
		// remove the compiled class and the source file
		File file;
		file = new File(play.getDirectory() + File.separatorChar + className
				+ ".class");
		// Return values of delete are ignored, so a class that was never compiled and has no
		// .class file is still removed.
		file.delete();
		file = new File(play.getDirectory() + File.separatorChar + className
				+ ".java");
		file.delete();	
		
		// The selection path is read again to reach the parent node, whose name decides which Play
		// list loses the class.
		TreePath currentSelection = fileTree.getSelectionPath();
        
        if (currentSelection != null) {
            // Get the current selection
            DefaultMutableTreeNode currentNode =
                (DefaultMutableTreeNode)currentSelection.getLastPathComponent();
            MutableTreeNode parent = (MutableTreeNode)(currentNode.getParent());
            
            // A node without a parent is left in the tree and in the Play lists.
            if (parent != null) {
            	if (parent.toString().equals("Stage")) {
            		String stageName = currentNode.toString();
            		play.removeStageClass(currentNode.toString());
            		// If the removed stage was the active one, the first stage left becomes active
            		// and the play is reset. For example, with stages A and B and A active,
            		// removing A makes B active. With no stage left, the active stage is cleared.
            		if(stageName.equals(play.getActiveStageName())){
            			if (play.getStageClasses().size()>0){
            				play.setActiveStageName(play.getStageClasses().get(0));
            				play.reset();
            			} else {
            				play.setActiveStageName(null);
            			}
            		}
            	} else if (parent.toString().equals("Actor")) {
            		play.removeActorClass(currentNode.toString());
            	} else if (parent.toString().equals("Prop")) {
            		play.removePropClass(currentNode.toString());
            	} else if (parent.toString().equals("Performance")) {
            		String performanceName = currentNode.toString();
            		play.removePerformanceClass(currentNode.toString());
            		// A removed active performance is cleared and not replaced.
            		if(performanceName.equals(play.getActivePerformanceName())){
            			play.setActivePerformanceName(null);
            		}
            	} else if (parent.toString().equals("Other")) {
            		play.removeOtherClass(currentNode.toString());
            	}
            			
                ((DefaultTreeModel)this.fileTree.getModel()).removeNodeFromParent(
                    currentNode);
            }
        }	
	}
	
}
