package listener;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JOptionPane;

import model.Play;

import theater_intern.TheaterObservable;

import util.ResourceManager;
import util.Utils;

/**
 * The thread is responsible for the invocation of a method with parameters.
 */
class MethodWithParamThread extends Thread {
	/**
	 * The parent actionListener.
	 */
	MethodWithParamInvocation in;

	/**
	 * The method parameters.
	 */
	Object[] params;

	/**
	 * The result of the method.
	 */
	Object result;

	/**
	 * Thread constructor.
	 * @param in MethodWithParamInvocation actionListener.
	 * @param params The method parameters.
	 */
	MethodWithParamThread(MethodWithParamInvocation in, Object[] params) {
		this.in = in;
		this.params = params;
	}

	/**
	 * Thread main method invokes the method.
	 */
	public void run() {
		//Result - no return value.
		result = null;
		try {
			// Unlike MethodThread, this thread leaves notification enabling to
			// MethodWithParamInvocation, which disabled them before starting it.
			result = in.method.invoke(in.obj, params);
		} catch (InvocationTargetException exc) {
			//The nested exception.
			final Throwable th = exc.getTargetException();
			//Special handling for instances of ThreadDeath.
			if (Utils.dynInstanceof(th, ThreadDeath.class)) {
				// A ThreadDeath in the target means the call was stopped. The message is shown and
				// the play reset on the event queue.
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						JOptionPane.showMessageDialog(
								Play.getPlay().getStagePanel(), ResourceManager
										.getResourceManager().getValue(
												"msg.methodcallstopped"),
								ResourceManager.getResourceManager().getValue(
										"msg.error"), JOptionPane.ERROR_MESSAGE);
						Play.getPlay().reset();
					}
				});
			} else {
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						// A state change is announced before the error dialog, so the view
						// reflects what the method changed before it threw.
						TheaterObservable.getObservable().importantStateChange();						
						JOptionPane.showMessageDialog(
								Play.getPlay().getStagePanel(), th.getMessage(),
								th.getClass().getName(),
								JOptionPane.INFORMATION_MESSAGE);
					}
				});
			}
		} catch (final Throwable exc) {
			//Other exceptions.
			EventQueue.invokeLater(new Runnable() {
				// Reflection failures such as wrong argument types land here, since invoke does
				// not wrap them in InvocationTargetException.
				public void run() {
					TheaterObservable.getObservable().importantStateChange();						
					JOptionPane.showMessageDialog(Play.getPlay().getStagePanel(), in.man.getValue("callmethoderror"), 
							exc.getClass().getName(), JOptionPane.INFORMATION_MESSAGE);
				}
			});                   
		} 
	}
}
