package theater_intern;

import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * The runtime's static state for components: key and mouse events waiting for the next frame.
 */
public class IComponent {
	/**
	 * The queued events.
	 */
	private static final List<InputEvent> events = new ArrayList<InputEvent>();

	/**
	 * Queues an event of the stage panel.
	 * @param e The event.
	 */
	public static synchronized void queue(InputEvent e) {
		events.add(e);
	}

	/**
	 * Takes the queued events.
	 * @return The events in the order queued.
	 */
	public static synchronized List<InputEvent> takeEvents() {
		List<InputEvent> list = new ArrayList<InputEvent>(events);
		events.clear();
		return list;
	}

	/**
	 * Forgets the queued events.
	 */
	public static synchronized void reinit() {
		events.clear();
	}
}
