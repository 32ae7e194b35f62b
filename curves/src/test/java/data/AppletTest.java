/*
 * Checks that a second init of the applet starts over: a new stage, a stopped performance, one
 * observer and one child component.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import java.awt.event.KeyEvent;

import org.junit.Test;

import listener.StandAloneApplet;
import theater.Performance;
import theater.Stage;
import theater_intern.IComponent;
import theater_intern.IStage;
import theater_intern.TheaterObserver;

public class AppletTest {
	@Test
	public void aSecondInitStartsThePlayAfresh() {
		StandAloneApplet applet = new StandAloneApplet();
		applet.init();
		Stage first = IStage.stage;
		Performance.getPerformance().start();
		applet.init();
		assertNotSame(first, IStage.stage);
		assertFalse(Performance.getPerformance().isRunning());
		assertEquals(1, TheaterObserver.OBSERVERS.size());
		assertEquals(1, applet.getComponentCount());
		// Space is only queued here; the steps that follow hand it to the new stage, after which
		// the stage is expected to show four Button components.
		IComponent.queue(new KeyEvent(applet, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SPACE, ' '));
		Performance.getPerformance().step();
		Performance.getPerformance().step();
		assertEquals(4, IStage.stage.getComponents(Button.class).size());
	}
}
