package theater_intern;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shows the theater's state; the observers to notify are the runtime's static state.
 */
public interface TheaterObserver {
	/**
	 * The observers to notify.
	 */
	List<TheaterObserver> OBSERVERS = new CopyOnWriteArrayList<TheaterObserver>();

	/**
	 * Shows the changed state.
	 */
	void stateChanged();

	/**
	 * Forgets all observers.
	 */
	static void reinit() {
		OBSERVERS.clear();
	}
}
