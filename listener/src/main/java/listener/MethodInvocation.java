package listener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

import javax.swing.JOptionPane;

import model.Play;

import theater_intern.TheaterObservable;

import util.ResourceManager;

/**
 * Invokes a method of an actor or prop.
 */
public class MethodInvocation implements ActionListener {

	/**
	 * The method that is to be invoked.
	 */
	Method method;

	/**
	 * The object on which the method is to be invoked.
	 */
	Object obj;

	/**
	 * The thread that invokes the method.
	 */
	MethodThread thread;
	
	/**
	 * Resource manager.
	 */
	ResourceManager man;

	/**
	 * Wait time for the method before it is terminated.
	 */
	public static final int WAIT_TIME = 5000;

	/**
	 * MethodInvocation constructor.
	 * @param method The method that is to be invoked.
	 * @param obj The method object.
	 */
	public MethodInvocation(Method method, Object obj) {
		this.method = method;
		this.obj = obj;
		man = ResourceManager.getResourceManager();
	}

	/**
	 * The method is invoked. 
	 * @param e The action-event.
	 */
	public void actionPerformed(ActionEvent e) {
		try {
			// The event queue is marked active for the whole call, and the finally block clears it
			// even when the invocation throws or is stopped.
			Play.getPlay().setEventQueueActive(true);
			thread = new MethodThread(this);
			thread.start();
			// Waits at most WAIT_TIME milliseconds (5000, five seconds). A method still running
			// after that is stopped, and its result is never shown.
			thread.join(WAIT_TIME);
			if (thread.isAlive()) {
				thread.stop();
				thread.join();																	
			} else {
				// Only a method that finished in time announces a state change and gets a result
				// dialog.
				TheaterObservable.getObservable().importantStateChange();
				showResult();
			}
		} catch (Throwable exc) {
			exc.printStackTrace();
		} finally {
			Play.getPlay().setEventQueueActive(false);
		}
	}
	
	/**
	 * Shows the result of the method.
	 */
	void showResult() {
		//No method result -> no dialog is shown.
		if (thread.result == null) return;
		JOptionPane.showMessageDialog(Play.getPlay().getStagePanel(), 
				method.getName() + " " + man.getValue("returnvalue") + " " + thread.result.toString(),
				man.getValue("callmethodresult"), JOptionPane.INFORMATION_MESSAGE);
	}
}
