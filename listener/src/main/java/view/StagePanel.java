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
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import listener.MethodInvocation;
import listener.MethodWithParamInvocation;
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
	 * Whether the slider is being set to the performance's speed, not by the user.
	 */
	private boolean showingSpeed;

	/**
	 * Creates the panel and registers it as observer.
	 */
	public StagePanel() {
		OBSERVERS.add(this);
		setFocusable(true);
		slider.setFocusable(false);
		slider.addChangeListener(e -> {
			if (!showingSpeed) perf().setSpeed(slider.getValue());
		});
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
				if (SwingUtilities.isRightMouseButton(e) && stage != null && Play.getPlay().getPlayFrame() != null && !running())
					getMethodMenu(e.getX(), e.getY()).show(StagePanel.this, e.getX(), e.getY());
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
	 * Tells whether the performance runs.
	 * @return True while it runs.
	 */
	private static boolean running() {
		return IPerformance.performance != null && IPerformance.performance.isRunning();
	}

	/**
	 * Queues an event for the next frame while the performance runs.
	 * @param e The event.
	 */
	private void queue(InputEvent e) {
		if (running()) IComponent.queue(e);
	}

	/**
	 * Returns a menu of the public methods that the play's own classes give the components under a pixel.
	 * @param x Pixel column.
	 * @param y Pixel row.
	 * @return The menu.
	 */
	public JPopupMenu getMethodMenu(int x, int y) {
		JPopupMenu menu = new JPopupMenu();
		for (theater.Component c : stage.getComponentsAt(x, y))
			for (Class<?> k = c.getClass(); k.getClassLoader() != Stage.class.getClassLoader(); k = k.getSuperclass())
				for (Method m : k.getDeclaredMethods()) {
					if (!Modifier.isPublic(m.getModifiers())) continue;
					String params = Arrays.stream(m.getParameterTypes()).map(Class::getSimpleName).collect(Collectors.joining(", "));
					JMenuItem item = menu.add(m.getReturnType().getSimpleName() + " " + m.getName() + "(" + params + ")");
					item.addActionListener(m.getParameterCount() == 0 ? new MethodInvocation(m, c) : new MethodWithParamInvocation(m, c));
				}
		return menu;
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
		boolean running = running();
		if (Play.getPlay() != null && Play.getPlay().isEventQueueActive()) paintImmediately(0, 0, getWidth(), getHeight());
		else repaint();
		SwingUtilities.invokeLater(() -> {
			Performance p = IPerformance.performance;
			step.setEnabled(!running && stage != null);
			run.setEnabled(!running && stage != null);
			stop.setEnabled(running);
			showingSpeed = true;
			if (p != null && !slider.getValueIsAdjusting()) slider.setValue(p.getSpeed());
			showingSpeed = false;
		});
	}
}
