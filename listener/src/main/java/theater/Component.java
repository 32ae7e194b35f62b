package theater;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import javax.imageio.ImageIO;

/**
 * Something on the stage: an image on a cell, turned by a rotation.
 */
public abstract class Component {
	/**
	 * The stage it is on, or null.
	 */
	Stage stage;

	/**
	 * Location and rotation in degrees.
	 */
	private int column, row, rotation;

	/**
	 * The image.
	 */
	private TheaterImage image;

	/**
	 * Whether mouse events reach it.
	 */
	private boolean handlingMouseEvents = true;

	/**
	 * Sets the image.
	 * @param image The image.
	 */
	public void setImage(TheaterImage image) {
		this.image = image;
	}

	/**
	 * Sets the image from the file beside the component's class.
	 * @param name The file name.
	 */
	public void setImage(String name) {
		try {
			setImage(new TheaterImage(ImageIO.read(getClass().getResource(name))));
		} catch (Exception exc) {
			throw new IllegalArgumentException(name, exc);
		}
	}

	/**
	 * Returns the image.
	 * @return The image, or null.
	 */
	public TheaterImage getImage() {
		return image;
	}

	/**
	 * Sets the rotation.
	 * @param rotation Degrees, clockwise.
	 */
	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	/**
	 * Returns the rotation.
	 * @return Degrees, clockwise.
	 */
	public int getRotation() {
		return rotation;
	}

	/**
	 * Returns the column.
	 * @return The column.
	 */
	public int getColumn() {
		return column;
	}

	/**
	 * Returns the row.
	 * @return The row.
	 */
	public int getRow() {
		return row;
	}

	/**
	 * Moves the component.
	 * @param column The column.
	 * @param row The row.
	 */
	public void setLocation(int column, int row) {
		this.column = column;
		this.row = row;
	}

	/**
	 * Returns the stage.
	 * @return The stage it is on, or null.
	 */
	public Stage getStage() {
		return stage;
	}

	/**
	 * Sets whether mouse events reach it.
	 * @param handling True when they do.
	 */
	public void setHandlingMouseEvents(boolean handling) {
		handlingMouseEvents = handling;
	}

	/**
	 * Tells whether mouse events reach it.
	 * @return True when they do.
	 */
	public boolean isHandlingMouseEvents() {
		return handlingMouseEvents;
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
	 * Called when the mouse is pressed over the component.
	 * @param info The cell and button.
	 */
	public void mousePressed(MouseInfo info) {
	}

	/**
	 * Returns the transform from image to stage pixels: centred on the cell, turned.
	 * @return The transform.
	 */
	AffineTransform transform() {
		int size = stage.getCellSize();
		AffineTransform t = AffineTransform.getTranslateInstance(column * size + size / 2, row * size + size / 2);
		t.rotate(Math.toRadians(rotation));
		t.translate(-image.getWidth() / 2, -image.getHeight() / 2);
		return t;
	}

	/**
	 * Returns the bounds of the turned image in stage pixels.
	 * @return The bounds; empty without image.
	 */
	Rectangle2D bounds() {
		if (image == null) return new Rectangle();
		return transform().createTransformedShape(new Rectangle(image.getWidth(), image.getHeight())).getBounds2D();
	}

	/**
	 * Draws the image.
	 * @param g The stage's graphics.
	 */
	void paint(Graphics2D g) {
		if (image != null) g.drawImage(image.getAwtImage(), transform(), null);
	}
}
