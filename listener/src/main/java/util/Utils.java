package util;

import javax.swing.JOptionPane;

/**
 * General helpers.
 */
public class Utils {
	/**
	 * Tells whether an object is an instance of a class given at run time.
	 * @param obj The object.
	 * @param cls The class.
	 * @return True when it is.
	 */
	public static boolean dynInstanceof(Object obj, Class<?> cls) {
		return cls.isInstance(obj);
	}

	/**
	 * Reports an error of the program itself.
	 * @param th The error.
	 */
	public static void handleInternalError(Throwable th) {
		th.printStackTrace();
		JOptionPane.showMessageDialog(null, th.toString(), ResourceManager.getResourceManager().getValue("msg.error"),
				JOptionPane.ERROR_MESSAGE);
	}
}
