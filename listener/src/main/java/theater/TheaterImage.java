package theater;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * An image that plays draw on and show on components and the stage.
 */
public class TheaterImage {
	/**
	 * The pixels.
	 */
	private final BufferedImage image;

	/**
	 * The colour of the next drawing.
	 */
	private Color color = Color.BLACK;

	/**
	 * The font of the next text.
	 */
	private Font font = new Font(Font.SANS_SERIF, Font.BOLD, 20);

	/**
	 * Creates a transparent image.
	 * @param width The width in pixels.
	 * @param height The height in pixels.
	 */
	public TheaterImage(int width, int height) {
		this(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
	}

	/**
	 * Wraps an image.
	 * @param image The image.
	 */
	public TheaterImage(BufferedImage image) {
		this.image = image;
	}

	/**
	 * Returns the width.
	 * @return The width in pixels.
	 */
	public int getWidth() {
		return image.getWidth();
	}

	/**
	 * Returns the height.
	 * @return The height in pixels.
	 */
	public int getHeight() {
		return image.getHeight();
	}

	/**
	 * Returns the AWT image.
	 * @return The image.
	 */
	public BufferedImage getAwtImage() {
		return image;
	}

	/**
	 * Sets the colour of the next drawing.
	 * @param color The colour.
	 */
	public void setColor(Color color) {
		this.color = color;
	}

	/**
	 * Sets the font of the next text.
	 * @param font The font.
	 */
	public void setFont(Font font) {
		this.font = font;
	}

	/**
	 * Fills a rectangle in the current colour.
	 * @param x Left.
	 * @param y Top.
	 * @param width Width.
	 * @param height Height.
	 */
	public void fillRect(int x, int y, int width, int height) {
		Graphics2D g = image.createGraphics();
		g.setColor(color);
		g.fillRect(x, y, width, height);
		g.dispose();
	}

	/**
	 * Draws a text in the current colour and font.
	 * @param text The text.
	 * @param x Left.
	 * @param y Baseline.
	 */
	public void drawString(String text, int x, int y) {
		Graphics2D g = image.createGraphics();
		g.setColor(color);
		g.setFont(font);
		g.drawString(text, x, y);
		g.dispose();
	}

	/**
	 * Makes the whole image transparent.
	 */
	public void clear() {
		Graphics2D g = image.createGraphics();
		g.setBackground(new Color(0, 0, 0, 0));
		g.clearRect(0, 0, getWidth(), getHeight());
		g.dispose();
	}

	/**
	 * Sets the colour of one pixel.
	 * @param x Column.
	 * @param y Row.
	 * @param color The colour.
	 */
	public void setColorAt(int x, int y, Color color) {
		image.setRGB(x, y, color.getRGB());
	}
}
