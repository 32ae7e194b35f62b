/*
 * Builds a stage of one-pixel cells sized to the image and centers one Mandelbrot actor on it.
 */
package data;

import theater.Stage;

public class MandelbrotWorld extends Stage {

	public MandelbrotWorld() {
		super(Mandelbrot.WIDTH, Mandelbrot.HEIGHT, 1);
		add(new Mandelbrot(), 400, 300);
	}
	
}
