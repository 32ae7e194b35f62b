/*
 * Tests the theater runtime's frame loop and its intersection queries. A Logger actor and an
 * anonymous Stage append every callback to the shared log, so the assertions compare the exact
 * order of calls. Key and mouse events go onto IComponent's static queue first, and a single
 * Performance step then hands them out and runs the stage and its actors.
 */
package theater;

import static org.junit.Assert.assertEquals;

import java.awt.Label;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import theater_intern.IComponent;

public class RuntimeTest {
	static final Label SOURCE = new Label();
	/**
	 * This is an instance field, and JUnit makes a new test instance per method, so each test
	 * starts with an empty log.
	 */
	final List<String> log = new ArrayList<String>();

	class Logger extends Actor {
		final String name;

		Logger(String name, int size) {
			this.name = name;
			setImage(new TheaterImage(size, size));
		}

		public void run() {
			log.add(name + " run");
			// Actor a removes the stage component at index 2 during the run phase; in the first
			// test that is c, the third actor added, so no "c run" appears.
			if (name.equals("a")) getStage().remove(getStage().getComponents().get(2));
		}

		public void keyPressed(KeyInfo info) {
			log.add(name + " key " + info.getKeyCode());
		}

		public void mousePressed(MouseInfo info) {
			log.add(name + " mouse " + info.getColumn() + "," + info.getRow() + "," + info.getButton());
		}
	}

	Stage stage() {
		return new Stage(10, 10, 10) {
			public void run() {
				log.add("stage run");
			}

			public void keyPressed(KeyInfo info) {
				log.add("stage key " + info.getKeyCode());
			}

			public void mousePressed(MouseInfo info) {
				log.add("stage mouse");
			}
		};
	}

	static InputEvent click(int x, int y, int button) {
		// Builds a single-click press at pixel x,y with the given button; the runtime turns the
		// pixels into cells, so 15,17 on 10-pixel cells becomes column 1, row 1.
		return new MouseEvent(SOURCE, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, button);
	}

	@Test
	public void framesHandOutQueuedEventsThenRunStageAndActorsInOrder() {
		Stage stage = stage();
		Logger a = new Logger("a", 10), b = new Logger("b", 30), c = new Logger("c", 10);
		stage.add(a, 1, 1);
		stage.add(b, 2, 2);
		stage.add(c, 5, 5);
		// b still gets the key event but is left out of mouse dispatch, so a is the only actor
		// that logs the click.
		b.setHandlingMouseEvents(false);
		IComponent.queue(new KeyEvent(SOURCE, KeyEvent.KEY_PRESSED, 0, 0, KeyInfo.VK_Q, 'q'));
		IComponent.queue(click(15, 17, MouseEvent.BUTTON3));
		// Queued events stay undelivered until a step runs.
		assertEquals(0, log.size());
		new Performance().step();
		// Each event goes to the stage and then to the actors, and the run calls follow in the
		// same order.
		assertEquals(Arrays.asList("stage key 81", "a key 81", "b key 81", "c key 81", "stage mouse",
				"a mouse 1,1,3", "stage run", "a run", "b run"), log);
	}

	@Test
	public void intersectionsFollowTheTurnedImageBounds() {
		Stage stage = new Stage(100, 100, 1);
		Logger head = new Logger("h", 4), trail = new Logger("t", 4);
		stage.add(head, 50, 50);
		stage.add(trail, 45, 50);
		stage.add(new Prop(), 50, 50);
		// Trail's 4-pixel image sits five columns away and does not reach head, and the Prop is
		// not counted as an Actor.
		assertEquals(0, stage.getIntersectingComponents(head, Actor.class).size());
		trail.setLocation(47, 50);
		// At 47 the two images overlap; the Prop in head's cell is still not listed.
		assertEquals(Arrays.asList(trail), stage.getIntersectingComponents(head, Component.class));
		trail.setLocation(46, 46);
		// Offset by 4 on both axes, the unturned squares just miss each other.
		assertEquals(0, stage.getIntersectingComponents(head, Actor.class).size());
		// Turned 45 degrees, head's 4-pixel square gets bounds of about 5.7 pixels, which reach
		// trail.
		head.setRotation(45);
		assertEquals(1, stage.getIntersectingComponents(head, Actor.class).size());
	}
}
