/*
 * Checks that clicks on the Mandelbrot view zoom around the clicked point. It uses the real Play
 * setup and calls steps of the MandelPerformance by hand. A left click halves the pixel size and
 * centres the clicked point, and a right click at the centre doubles the size back.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import org.junit.Test;

import model.Play;
import theater.Performance;
import theater_intern.IComponent;
import theater_intern.IStage;

public class MandelbrotWorldTest {
	@Test
	public void aClickCentresTheViewAndZoomsInOrOut() throws Exception {
		new Play(null).reset();
		Mandelbrot m = (Mandelbrot) IStage.stage.getComponents(Mandelbrot.class).get(0);
		Performance performance = Performance.getPerformance();
		assertTrue(performance instanceof MandelPerformance);
		// x and y are the plane coordinates under pixel (500,200) before any zoom.
		double size = m.getPixelSize(), x = m.getXMin() + 500 * size, y = m.getYMin() + 200 * size;
		IComponent.queue(new MouseEvent(Play.getPlay().getStagePanel(), MouseEvent.MOUSE_PRESSED, 0, 0, 500, 200, 1, false, 1));
		performance.step();
		// Exact comparison is fine, since halving a double loses nothing.
		assertEquals(size / 2, m.getPixelSize(), 0);
		// The clicked point now sits at pixel (400,300), the view centre.
		assertEquals(x, m.getXMin() + 400 * m.getPixelSize(), 1e-12);
		assertEquals(y, m.getYMin() + 300 * m.getPixelSize(), 1e-12);
		IComponent.queue(new MouseEvent(Play.getPlay().getStagePanel(), MouseEvent.MOUSE_PRESSED, 0, 0, 400, 300, 1, false, 3));
		performance.step();
		assertEquals(size, m.getPixelSize(), 0);
		assertEquals(x, m.getXMin() + 400 * m.getPixelSize(), 1e-12);
		performance.start();
		performance.stop();
		// A start followed by a stop leaves the speed at MAX_SPEED.
		assertEquals(Performance.MAX_SPEED, performance.getSpeed());
	}
}
