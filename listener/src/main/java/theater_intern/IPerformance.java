package theater_intern;

import theater.Performance;

/**
 * The runtime's static state for performances: the play's performance.
 */
public class IPerformance {
	/**
	 * The play's performance, or null.
	 */
	public static Performance performance;

	/**
	 * Stops and forgets the performance.
	 */
	public static void reinit() {
		if (performance != null) performance.stop();
		performance = null;
	}
}
