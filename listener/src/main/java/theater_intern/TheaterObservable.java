package theater_intern;

/**
 * Tells the observers when the theater's state changes.
 */
public class TheaterObservable {
	/**
	 * The single instance.
	 */
	private static final TheaterObservable observable = new TheaterObservable();

	/**
	 * Whether changes are shown.
	 */
	private volatile boolean enabled = true;

	/**
	 * Returns the single instance.
	 * @return The observable.
	 */
	public static TheaterObservable getObservable() {
		return observable;
	}

	/**
	 * Sets whether changes are shown.
	 * @param enabled False while a method call runs.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Shows a change, unless disabled.
	 */
	public void stateChange() {
		if (enabled) importantStateChange();
	}

	/**
	 * Shows a change even while disabled.
	 */
	public void importantStateChange() {
		for (TheaterObserver o : TheaterObserver.OBSERVERS) o.stateChanged();
	}
}
