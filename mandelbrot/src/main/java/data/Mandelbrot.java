/*
 * Renders a Mandelbrot view into an 800x600 image shown by an actor. xMin and yMin are the complex
 * coordinate of pixel (0,0), and pixelSize is the step per pixel. Every setter and every mouse
 * press changes the view and redraws the whole image at once.
 */
package data;

import java.awt.Color;

import theater.Actor;
import theater.MouseInfo;
import theater.TheaterImage;

public class Mandelbrot extends Actor {
	
	static final int WIDTH = 800;
	static final int HEIGHT = 600;

	final Color colAppleman = new Color(0,0,50);
	
	double pixelSize;
	double yMin,xMin;
	
	int iterations;

	TheaterImage image;
	
	public Mandelbrot() {
		this(-0.5756875,-0.6450625,6.25e-5,256);
	}
	
	public Mandelbrot(double xMin, double yMin, double pixelSize, int iterations) {
		this.pixelSize = pixelSize;
		this.yMin = yMin;
		this.xMin = xMin;
		this.iterations = iterations;
		image = new TheaterImage(WIDTH,HEIGHT);
		drawMandelbrotImage();
		setImage(image);
	}

	public double getPixelSize() {
		return pixelSize;
	}

	public void setPixelSize(double pixelSize) {
		this.pixelSize = pixelSize;
		drawMandelbrotImage();
	}

	public double getYMin() {
		return yMin;
	}

	public void setYMin(double yMin) {
		this.yMin = yMin;
		drawMandelbrotImage();
	}

	public double getXMin() {
		return xMin;
	}

	public void setXMin(double xMin) {
		this.xMin = xMin;
		drawMandelbrotImage();
	}
	
	public int getIterations() {
		return iterations;
	}

	public void setIterations(int iterations) {
		this.iterations = iterations;
		drawMandelbrotImage();
	}

	// Centers the view on the clicked point, then zooms in (button 1) or out (other buttons)
	public void mousePressed(MouseInfo e) {
		// Shifting the corner by the click's offset from the center puts the clicked point at the
		// center. The branch then moves the corner a quarter span inward or a half span outward,
		// so that point stays centered after pixelSize halves or doubles.
		xMin += (e.getColumn() - WIDTH / 2) * pixelSize;
		yMin += (e.getRow() - HEIGHT / 2) * pixelSize;
		if(e.getButton() == 1) {
			xMin += WIDTH * pixelSize / 4;
			yMin += HEIGHT * pixelSize / 4;
			pixelSize /= 2;
		} else {
			xMin -= WIDTH * pixelSize / 2;
			yMin -= HEIGHT * pixelSize / 2;
			pixelSize *= 2;
		}
		drawMandelbrotImage();
	}
	
	private void drawMandelbrotImage() {
		image.clear();
		Complex c = new Complex(0,yMin);

		for(int row = 0; row < HEIGHT; ++row) {
			// Each row restarts the real part at xMin and keeps the imaginary part advanced by the
			// previous row.
			c = new Complex(xMin, c.getImaginaryPart());
			for(int col = 0; col < WIDTH; ++col) {
				int checkC = checkC(c);
				if(checkC == iterations)
					image.setColorAt(col, row, colAppleman);
				else {
					// Escape counts pick bands by their remainders mod 2, 7 and 3; for example,
					// count 10 gives (255, 147, 170).
					Color color = new Color(255 - (checkC % 2) * 125, 255 - (checkC % 7) * 36, 255 - (checkC % 3) * 85);
					image.setColorAt(col, row, color);
				}
				c.add(new Complex(pixelSize, 0));
			}
			c.add(new Complex(0, pixelSize));
		}
	}
	
	// Returns the number of iterations before |z| exceeds 2, or iterations if it never does
	private int checkC(Complex c) {
		Complex z = new Complex(0, 0);
		int i;
		for(i = 0; i < iterations; ++i) {
			Complex zNew = Complex.add(Complex.mult(z, z), c);
			// Comparing the squared modulus with 4 tests |z| > 2 without a square root.
			if(zNew.getRealPart() * zNew.getRealPart() + zNew.getImaginaryPart() * zNew.getImaginaryPart() > 4)
				break;
			z = new Complex(zNew);
		}
		return i;
	}

}
