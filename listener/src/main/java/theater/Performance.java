package theater;

import java.awt.event.InputEvent;

import theater_intern.IComponent;
import theater_intern.IPerformance;
import theater_intern.IStage;
import theater_intern.TheaterObservable;

/**
 * The performance: runs the frames of the stage and its actors.
 */
public class Performance {
	/**
	 * The highest speed: frames follow without pause.
	 */
	public static final int MAX_SPEED = 100;

	/**
	 * The speed, 0 to MAX_SPEED.
	 */
	private volatile int speed = MAX_SPEED / 2;

	/**
	 * Whether the frames run.
	 */
	private volatile boolean running;

	/**
	 * Creates a performance and makes it the play's.
	 */
	public Performance() {
		IPerformance.performance = this;
	}

	/**
	 * Returns the play's performance.
	 * @return The performance; a plain one when the play has none.
	 */
	public static Performance getPerformance() {
		if (IPerformance.performance == null) return new Performance();
		return IPerformance.performance;
	}

	/**
	 * Called each time the performance starts.
	 */
	public void started() {
	}

	/**
	 * Sets the speed.
	 * @param speed 0 to MAX_SPEED.
	 */
	public void setSpeed(int speed) {
		this.speed = Math.max(0, Math.min(MAX_SPEED, speed));
	}

	/**
	 * Returns the speed.
	 * @return 0 to MAX_SPEED.
	 */
	public int getSpeed() {
		return speed;
	}

	/**
	 * Tells whether the frames run.
	 * @return True while running.
	 */
	public boolean isRunning() {
		return running;
	}

	/**
	 * Starts running frames in a thread of their own.
	 */
	public void start() {
		if (running) return;
		running = true;
		started();
		new Thread(() -> {
			try {
				while (running) {
					step();
					int pause = MAX_SPEED - speed;
					Thread.sleep(pause * pause / 100);
				}
			} catch (Throwable exc) {
				exc.printStackTrace();
				stop();
			}
		}).start();
		TheaterObservable.getObservable().importantStateChange();
	}

	/**
	 * Stops after the current frame.
	 */
	public void stop() {
		running = false;
		TheaterObservable.getObservable().importantStateChange();
	}

	/**
	 * Runs one frame: hands out queued events, runs the stage and its actors, shows the result.
	 */
	public void step() {
		Stage stage = IStage.stage;
		if (stage == null) return;
		for (InputEvent e : IComponent.takeEvents()) stage.handle(e);
		stage.run();
		for (Component c : stage.getComponents())
			if (c instanceof Actor && c.stage == stage) ((Actor) c).run();
		TheaterObservable.getObservable().stateChange();
	}
}
