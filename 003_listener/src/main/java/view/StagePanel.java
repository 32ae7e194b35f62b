package view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import model.Play;
import theater.Performance;
import theater.Stage;
import theater_intern.IComponent;
import theater_intern.IPerformance;
import theater_intern.TheaterObserver;
import util.ResourceManager;

/**
 * Shows the active stage and queues its key and mouse events while the performance runs.
 */
public class StagePanel extends JPanel implements TheaterObserver {
	/**
	 * The stage shown, or null.
	 */
	private Stage stage;

	/**
	 * The controls.
	 */
	private final JButton step = button("step", e -> perf().step()), run = button("run", e -> perf().start()),
			stop = button("stop", e -> perf().stop()), reset = button("reset", e -> Play.getPlay().reset());

	/**
	 * The speed control.
	 */
	private final JSlider slider = new JSlider(0, Performance.MAX_SPEED);

	/**
	 * Creates the panel and registers it as observer.
	 */
	public StagePanel() {
		OBSERVERS.add(this);
		setFocusable(true);
		slider.setFocusable(false);
		slider.addChangeListener(e -> perf().setSpeed(slider.getValue()));
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				queue(e);
			}

			public void keyReleased(KeyEvent e) {
				queue(e);
			}
		});
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				requestFocusInWindow();
				queue(e);
			}
		});
	}

	/**
	 * Makes a control button that leaves the focus on the stage.
	 * @param key The label's resource key.
	 * @param action The action.
	 * @return The button.
	 */
	private static JButton button(String key, ActionListener action) {
		JButton b = new JButton(ResourceManager.getResourceManager().getValue(key));
		b.setFocusable(false);
		b.addActionListener(action);
		return b;
	}

	/**
	 * Returns the play's performance.
	 * @return The performance.
	 */
	private static Performance perf() {
		return Performance.getPerformance();
	}

	/**
	 * Queues an event for the next frame while the performance runs.
	 * @param e The event.
	 */
	private void queue(InputEvent e) {
		if (IPerformance.performance != null && IPerformance.performance.isRunning()) IComponent.queue(e);
	}

	/**
	 * Shows a stage.
	 * @param stage The stage, or null.
	 */
	public void setStage(Stage stage) {
		this.stage = stage;
		setPreferredSize(stage == null ? new Dimension(400, 300)
				: new Dimension(stage.getNumberOfColumns() * stage.getCellSize(), stage.getNumberOfRows() * stage.getCellSize()));
		revalidate();
		stateChanged();
	}

	/**
	 * Returns the stage shown.
	 * @return The stage, or null.
	 */
	public Stage getStage() {
		return stage;
	}

	/**
	 * Returns the stage with its controls under it.
	 * @param extra Further controls.
	 * @return The view.
	 */
	public JComponent createView(JComponent... extra) {
		JPanel controls = new JPanel();
		for (JComponent c : new JComponent[] { step, run, stop, reset, slider }) controls.add(c);
		for (JComponent c : extra) controls.add(c);
		JPanel view = new JPanel(new BorderLayout());
		view.add(new JScrollPane(this), BorderLayout.CENTER);
		view.add(controls, BorderLayout.SOUTH);
		return view;
	}

	/**
	 * Draws the stage.
	 * @param g The graphics.
	 */
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (stage != null) stage.paint((Graphics2D) g);
	}

	/**
	 * Shows the changed state: at once while a method call holds the event queue.
	 */
	public void stateChanged() {
		if (Play.getPlay() != null && Play.getPlay().isEventQueueActive()) paintImmediately(0, 0, getWidth(), getHeight());
		else repaint();
		SwingUtilities.invokeLater(() -> {
			Performance p = IPerformance.performance;
			boolean running = p != null && p.isRunning();
			step.setEnabled(!running && stage != null);
			run.setEnabled(!running && stage != null);
			stop.setEnabled(running);
			if (p != null && !slider.getValueIsAdjusting()) slider.setValue(p.getSpeed());
		});
	}
}
