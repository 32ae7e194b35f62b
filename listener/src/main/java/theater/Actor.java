package theater;

/**
 * A component that acts in every frame of the performance.
 */
public class Actor extends Component {
	/**
	 * Called once a frame, after the stage's run.
	 */
	public void run() {
	}
}
