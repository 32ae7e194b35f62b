/*
 * Runs the performance at its maximum speed as soon as it starts.
 */
package data;

import theater.Performance;

public class MandelPerformance extends Performance {

	@Override
	public void started() {
		setSpeed(Performance.MAX_SPEED);
	}

}
