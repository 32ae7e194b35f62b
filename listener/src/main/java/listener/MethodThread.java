/*
 * Runs a reflective call of a method without arguments on its own thread, so that MethodInvocation
 * can wait for it for a bounded time and stop it. The TheaterObservable is disabled during the
 * call and re-enabled in the success path and in each catch branch. The return value is left in
 * result for the caller to read after join. Failures are reported with dialogs queued on the AWT
 * event queue.
 */
package listener;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JOptionPane;

import model.Play;

import theater_intern.TheaterObservable;

import util.ResourceManager;
import util.Utils;

/**
 * This thread is responsible for the invocation of a method.
 */
class MethodThread extends Thread {
	/**
	 * The parent MethodInvocation instance.
	 */
	MethodInvocation in;

	/**
	 * The result of the method.
	 */
	Object result;

	/**
	 * MethodThread constructor.
	 * @param in The MethodInvocation instance.
	 */
	MethodThread(MethodInvocation in) {
		this.in = in;
	}

	/**
	 * Executes the method.
	 */
	public void run() {
		// Cleared first, so a failed call leaves null, and showResult then shows no dialog.
		result = null;
		try {
			TheaterObservable.getObservable().setEnabled(false);
			// Invoke wraps anything the method throws, including the ThreadDeath from the caller's
			// stop, in an InvocationTargetException.
			result = in.method.invoke(in.obj, 
					(Object[]) null);
			TheaterObservable.getObservable().setEnabled(true);
		} catch (InvocationTargetException exc) {
			TheaterObservable.getObservable().setEnabled(true);
			//The nested exception.
			final Throwable th = exc.getTargetException();
			//Special handling for instances of ThreadDeath.
			if (Utils.dynInstanceof(th, ThreadDeath.class)) {
				// Dialogs are queued with invokeLater because this thread is not the event
				// dispatch thread.
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						JOptionPane.showMessageDialog(null, 
								ResourceManager.getResourceManager().getValue("msg.methodcallstopped"), 
								ResourceManager.getResourceManager().getValue("msg.error"), JOptionPane.ERROR_MESSAGE);
						// A stopped call resets the play.
						Play.getPlay().reset();						
					}
				});
			} else {
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						JOptionPane.showMessageDialog(null, th.getMessage(), 
								th.getClass().getName(),
								JOptionPane.INFORMATION_MESSAGE);
					}
				});
			}
		} catch (final Throwable exc) {
			TheaterObservable.getObservable().setEnabled(true);			
			EventQueue.invokeLater(new Runnable() {
				public void run() {
					exc.printStackTrace();
					JOptionPane.showMessageDialog(Play.getPlay().getStagePanel(), in.man.getValue("callmethoderror"), 
							exc.getClass().getName(), JOptionPane.INFORMATION_MESSAGE);
				}
			});
		}
	}
}
