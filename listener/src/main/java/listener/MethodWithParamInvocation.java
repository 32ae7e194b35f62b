package listener;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import model.Play;

import theater_intern.TheaterObservable;

import util.ResourceManager;

/**
 * Invokes a method with parameter(s) of an actor or prop.
 */
public class MethodWithParamInvocation implements ActionListener {
	/**
	 * The method that is to be invoked.
	 */
	Method method;

	/**
	 * The object on which the method is to be invoked.
	 */
	Object obj;

	/**
	 * The current Thread.
	 */
	MethodWithParamThread thread;

	/**
	 * Resource manager responsible for localization.
	 */
    ResourceManager man;

	/**
	 * MethodWithParamInvocation actionListener.
	 * @param method The method that is to be invoked.
	 * @param obj The object on which the method is to be invoked.
	 */
	public MethodWithParamInvocation(Method method, Object obj) {
		this.method = method;
		this.obj = obj;
		man = ResourceManager.getResourceManager();
	}

	/**
	 * The method is invoked.
	 * @param e Actionevent.
	 */
	public void actionPerformed(ActionEvent e) {
		try {
			Play.getPlay().setEventQueueActive(true);
			Object[] params = getParams();
			//Return, if the dialog was cancelled or the input was invalid.
			if (params == null) return;
			// Unlike MethodInvocation, notifications are disabled by the caller rather than by the
			// thread, and both branches below enable them again.
			TheaterObservable.getObservable().setEnabled(false);
			thread = new MethodWithParamThread(this, params);
			thread.start();
			// This uses the same five-second limit as the parameterless invocation.
			thread.join(MethodInvocation.WAIT_TIME);
			if (thread.isAlive()) {
				thread.stop();
				thread.join();	
				TheaterObservable.getObservable().setEnabled(true);
			} else {
				TheaterObservable.getObservable().setEnabled(true);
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
	 * Reads the parameters from the user.
	 * @return Objects array with parameters.
	 */
	Object[] getParams() {
		// The message holds the method name, then one type-name label and one text field per
		// parameter. Two parameters give 1 + 2*2 = 5 entries.
		Object[] lines = new Object[method.getParameterTypes().length * 2 + 1];
		lines[0] = method.getName();
		int index = 1;
		for (Class<?> cls : method.getParameterTypes()) {
			lines[index++] = cls.getName();
			lines[index++] = new JTextField();
		}
		Object[] options = { man.getValue("callmethod"),
				man.getValue("cancel") };
		//Dialog to ask for parameters.
		int choice = JOptionPane.showOptionDialog(Play.getPlay()
				.getStagePanel(), lines, man.getValue("callmethod"), JOptionPane.YES_NO_OPTION,
				JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
		// Any answer other than the first button, including closing the dialog, returns null.
		if (choice == JOptionPane.YES_OPTION) {
			try {
				Object[] params = new Object[method.getParameterTypes().length];
				index = 0;
				for (Class<?> cls : method.getParameterTypes()) {
					// The field for parameter i sits at index 2*i + 2. For i = 1 that is index 4,
					// after name, label 0, field 0 and label 1.
					params[index] = ((JTextField) lines[index * 2 + 2]).getText();
					//Type conversion for primitive and wrapper types.
					if (cls == Integer.TYPE || cls == Integer.class) params[index] = Integer
							.parseInt((String) params[index]);
					else if (cls == Short.TYPE || cls == Short.class) params[index] = Short
							.parseShort((String) params[index]);
					else if (cls == Long.TYPE || cls == Long.class) params[index] = Long
							.parseLong((String) params[index]);
					if (cls == Float.TYPE || cls == Float.class) params[index] = Float
							.parseFloat((String) params[index]);
					else if (cls == Double.TYPE || cls == Double.class) params[index] = Double
							.parseDouble((String) params[index]);
					else if (cls == Boolean.TYPE || cls == Boolean.class) params[index] = Boolean
							.parseBoolean((String) params[index]);
					else if (cls == Character.TYPE || cls == Character.class)
						params[index] = new Character(((String) params[index])
								.charAt(0));
					// Types not converted above keep the raw String, so a non-String parameter of
					// another type fails inside invoke. Boolean parsing never fails: any text but
					// "true", ignoring case, gives false.
					index++;
				}
				return params;
			} catch (final Throwable th) {
				// Parse errors, including an empty field for a char parameter, are reported on the
				// event queue. The method then returns null, so actionPerformed does nothing.
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						TheaterObservable.getObservable().importantStateChange();						
						JOptionPane.showMessageDialog(Play.getPlay()
								.getStagePanel(), man
								.getValue("callmethoderror"), th.getClass()
								.getName(), JOptionPane.INFORMATION_MESSAGE);
					}
				});
			}
		}
		return null;
	}
	
	/**
	 * Shows the return value of the method.
	 */
	void showResult() {
		//No method result -> no dialog is shown.
		if (thread.result == null) return;
		JOptionPane.showMessageDialog(Play.getPlay().getStagePanel(), 
				method.getName() + " " + man.getValue("returnvalue") + " " + thread.result.toString(),
				man.getValue("callmethodresult"), JOptionPane.INFORMATION_MESSAGE);
	}
}
