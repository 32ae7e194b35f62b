package theater;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import theater_intern.IStage;

/**
 * The stage: a grid of cells holding components over a background.
 */
public class Stage {
	/**
	 * Size of the grid and of a cell in pixels.
	 */
	private final int columns, rows, cellSize;

	/**
	 * The components in the order added.
	 */
	private final List<Component> components = new CopyOnWriteArrayList<Component>();

	/**
	 * The background, or null.
	 */
	private TheaterImage background;

	/**
	 * Creates the stage and makes it the one being played.
	 * @param columns Number of columns.
	 * @param rows Number of rows.
	 * @param cellSize Pixels of a cell's side.
	 */
	public Stage(int columns, int rows, int cellSize) {
		this.columns = columns;
		this.rows = rows;
		this.cellSize = cellSize;
		IStage.stage = this;
	}

	/**
	 * Returns the number of columns.
	 * @return The number of columns.
	 */
	public int getNumberOfColumns() {
		return columns;
	}

	/**
	 * Returns the number of rows.
	 * @return The number of rows.
	 */
	public int getNumberOfRows() {
		return rows;
	}

	/**
	 * Returns the size of a cell.
	 * @return Pixels of a cell's side.
	 */
	public int getCellSize() {
		return cellSize;
	}

	/**
	 * Sets the background.
	 * @param background The image.
	 */
	public void setBackground(TheaterImage background) {
		this.background = background;
	}

	/**
	 * Adds a component on a cell.
	 * @param component The component.
	 * @param column The column.
	 * @param row The row.
	 */
	public void add(Component component, int column, int row) {
		component.stage = this;
		component.setLocation(column, row);
		components.add(component);
	}

	/**
	 * Removes a component.
	 * @param component The component.
	 */
	public void remove(Component component) {
		if (components.remove(component)) component.stage = null;
	}

	/**
	 * Removes components.
	 * @param list The components.
	 */
	public void remove(List<? extends Component> list) {
		components.removeAll(new HashSet<Component>(list));
		for (Component c : list) c.stage = null;
	}

	/**
	 * Returns the components in the order added.
	 * @return A new list.
	 */
	public List<Component> getComponents() {
		return new ArrayList<Component>(components);
	}

	/**
	 * Returns the components of a class.
	 * @param cls The class.
	 * @return A new list.
	 */
	public List<Component> getComponents(Class<?> cls) {
		List<Component> list = new ArrayList<Component>();
		for (Component c : components)
			if (cls.isInstance(c)) list.add(c);
		return list;
	}

	/**
	 * Returns the other components of a class whose image bounds overlap those of a component.
	 * @param component The component.
	 * @param cls The class.
	 * @return A new list.
	 */
	public List<Component> getIntersectingComponents(Component component, Class<?> cls) {
		List<Component> list = getComponents(cls);
		list.remove(component);
		Rectangle2D bounds = component.bounds();
		list.removeIf(c -> !c.bounds().intersects(bounds));
		return list;
	}

	/**
	 * Called once a frame, before the actors.
	 */
	public void run() {
	}

	/**
	 * Called when a key is pressed.
	 * @param info The key.
	 */
	public void keyPressed(KeyInfo info) {
	}

	/**
	 * Called when a key is released.
	 * @param info The key.
	 */
	public void keyReleased(KeyInfo info) {
	}

	/**
	 * Called when the mouse is pressed on the stage.
	 * @param info The cell and button.
	 */
	public void mousePressed(MouseInfo info) {
	}

	/**
	 * Returns the components under a pixel that handle mouse events.
	 * @param x Pixel column.
	 * @param y Pixel row.
	 * @return A new list, in the order added.
	 */
	public List<Component> getComponentsAt(int x, int y) {
		List<Component> list = getComponents();
		list.removeIf(c -> !c.isHandlingMouseEvents() || !c.bounds().contains(x, y));
		return list;
	}

	/**
	 * Hands a key or mouse event of the stage panel to the stage and its components.
	 * @param e The event.
	 */
	void handle(InputEvent e) {
		if (e instanceof KeyEvent) {
			KeyInfo info = new KeyInfo(((KeyEvent) e).getKeyCode());
			boolean pressed = e.getID() == KeyEvent.KEY_PRESSED;
			if (pressed) keyPressed(info);
			else keyReleased(info);
			for (Component c : getComponents()) {
				if (c.stage != this) continue;
				if (pressed) c.keyPressed(info);
				else c.keyReleased(info);
			}
		} else {
			MouseEvent m = (MouseEvent) e;
			MouseInfo info = new MouseInfo(m.getX() / cellSize, m.getY() / cellSize, m.getButton());
			List<Component> under = getComponentsAt(m.getX(), m.getY());
			mousePressed(info);
			for (Component c : under)
				if (c.stage == this) c.mousePressed(info);
		}
	}

	/**
	 * Draws the background, then the components in the order added.
	 * @param g The graphics.
	 */
	public void paint(Graphics2D g) {
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, columns * cellSize, rows * cellSize);
		if (background != null) g.drawImage(background.getAwtImage(), 0, 0, null);
		for (Component c : components) c.paint(g);
	}
}
