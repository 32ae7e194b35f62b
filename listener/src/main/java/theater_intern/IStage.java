package theater_intern;

import theater.Stage;

/**
 * The runtime's static state for stages: the stage being played.
 */
public class IStage {
	/**
	 * The stage being played, or null.
	 */
	public static Stage stage;

	/**
	 * Forgets the stage.
	 */
	public static void reinit() {
		stage = null;
	}
}
