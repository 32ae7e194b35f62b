/*
 * Drives the curves game by queuing key and mouse events on the stage panel and running frames one
 * at a time with step, then checks the world's fields. Before each test, a generated play from
 * package data is reset, so IStage.stage holds a fresh CurvesWorld. The round helper reaches a
 * running three-player round. The tests then set locations, points or gameState directly to reach
 * scoring, death and the end of the game.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import org.junit.Before;
import org.junit.Test;

import model.Play;
import theater.Performance;
import theater_intern.IComponent;
import theater_intern.IStage;

public class CurvesWorldTest {
	CurvesWorld world;
	Performance performance;

	@Before
	public void start() throws Exception {
		// A null directory reads data/play.properties from the class path, and reset rebuilds the
		// performance and the active stage.
		new Play(null).reset();
		world = (CurvesWorld) IStage.stage;
		performance = Performance.getPerformance();
	}

	void click(int x, int y) {
		// The event is only queued; this step hands it to the stage, which passes it to the
		// components under the pixel.
		IComponent.queue(new MouseEvent(Play.getPlay().getStagePanel(), MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, 1));
		performance.step();
	}

	void key(int id, int code) {
		IComponent.queue(new KeyEvent(Play.getPlay().getStagePanel(), id, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	/** Starts a round of three players, the curves placed far apart and free to move. */
	void round() {
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE);
		performance.step();
		performance.step();
		click(400, 200);
		performance.step();
		performance.step();
		// Called directly rather than waiting for the CountDown to reach zero.
		world.countDownFinished();
		performance.step();
		Curve.clock = null;
		world.curve[0].setLocation(100, 100);
		world.curve[1].setLocation(300, 300);
		world.curve[2].setLocation(500, 500);
	}

	@Test
	public void aRoundIsChosenCountedDownPlayedAndScored() {
		assertEquals(38, performance.getSpeed());
		round();
		assertEquals(3, world.getComponents(Points.class).size());
		assertEquals(3, world.getComponents(Curve.class).size());
		world.curve[0].setRotation(0);
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_Q);
		performance.step();
		assertEquals(-20, world.curve[0].getRotation());
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_Q);
		performance.step();
		assertEquals(-20, world.curve[0].getRotation());
		world.curve[0].setLocation(695, 100);
		world.curve[0].setRotation(0);
		world.curve[1].setLocation(100, 2);
		world.curve[1].setRotation(270);
		performance.step();
		assertEquals(0, world.player[0].getPoints());
		assertEquals(1, world.player[1].getPoints());
		assertEquals(2, world.player[2].getPoints());
		// Setting ROUND_ENDED by hand skips the wait; the next step is expected to clear all
		// fragments and start a countdown.
		assertEquals(CurvesWorld.ROUND_END_WAIT, world.gameState);
		world.gameState = CurvesWorld.ROUND_ENDED;
		performance.step();
		assertEquals(0, world.getComponents(Fragment.class).size());
		assertEquals(CurvesWorld.COUNTDOWN, world.gameState);
	}

	@Test
	public void aCurveDiesOnATrailButNotOnItsOwnLastFragment() {
		round();
		Curve curve = world.curve[0];
		curve.setRotation(45);
		for (int i = 0; i < 5; i++) performance.step();
		assertFalse(world.dead[0]);
		// The curve heads down-right at 45 degrees; it survived its own trail over five steps, but
		// these fragments ahead of it are expected to kill it.
		world.add(new Fragment(java.awt.Color.RED), curve.getColumn() + 4, curve.getRow() + 4);
		world.add(new Fragment(java.awt.Color.RED), curve.getColumn() + 4, curve.getRow() + 8);
		performance.step();
		assertTrue(world.dead[0]);
	}

	@Test
	public void theGameEndsAtTenPointsAPlayerAndThenQuitsOrStartsAgain() throws Exception {
		round();
		// Nineteen points still lead on to a countdown, while the one point added next ends the
		// game and shows two ChoiceButtons.
		world.player[1].addPoints(19);
		world.gameState = CurvesWorld.ROUND_ENDED;
		performance.step();
		assertEquals(CurvesWorld.COUNTDOWN, world.gameState);
		world.player[1].addPoints(1);
		world.gameState = CurvesWorld.ROUND_ENDED;
		performance.step();
		performance.step();
		performance.step();
		assertEquals(3, world.getComponents(Points.class).size());
		assertEquals(2, world.getComponents(ChoiceButton.class).size());
		click(266, 500);
		performance.step();
		assertEquals(0, world.player[1].getPoints());
		assertEquals(4, world.getComponents(Button.class).size());
		world.finishChoice(world.qButton);
		// The loop below waits until the performance has stopped, then checks that an End
		// component was added.
		performance.start();
		while (performance.isRunning()) Thread.sleep(10);
		assertEquals(1, world.getComponents(End.class).size());
	}
}
