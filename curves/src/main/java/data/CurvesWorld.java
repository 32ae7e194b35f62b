/*
 * Runs the game as a state machine: each run call dispatches on gameState, and each handler does
 * its work once and then sets the next state. The flow goes title, player-count choice, countdown,
 * round, a short pause, and then either another countdown or the game-end screen with new-game and
 * quit buttons. States with no case in run (CHOICE_WAIT, COUNTDOWN_WAIT, ROUND_ACTIVE) idle until
 * finishChoice, countDownFinished or dead moves the state on. The per-player arrays are indexed by
 * player number.
 */
package data;

import java.awt.Color;
import java.util.Random;

import theater.KeyInfo;
import theater.MouseInfo;
import theater.Performance;
import theater.Stage;
import theater.TheaterImage;

/**
All imports must come BEFORE the class definition.
*/


/**
The class definition.
*/

public class CurvesWorld extends Stage

	{
	public static final int WIDTH = 800;
	public static final int HEIGHT = 600;
	public static final int BORDERWIDTH = 100;
	public static final int MAX_NOOF_PLAYERS = 5;
	public static final int FRAGMENT_SIZE = 4;
	
	static final int TITLE = 0;
	static final int CHOICE_BEGIN = 1;
	static final int CHOICE_WAIT = 2;
	static final int CHOICE_ENDED = 3;
	
	static final int ROUND_STARTED = 4;
	static final int ROUND_ACTIVE = 5;
	static final int ROUND_END_WAIT = 12;
	static final int ROUND_ENDED = 6;
	
	static final int GAME_END = 7;
	static final int NEW_GAME = 8;
	static final int END = 9;
	static final int COUNTDOWN = 10;
	static final int COUNTDOWN_WAIT = 11;
	
	int gameState;
	Title title; 
	Button[] playerChoice;
	Clock clock = null;
	Clock waitClock = null;
	CountDown countDown;
	Border border;
	
	ChoiceButton nButton;
	ChoiceButton qButton;
	
	Color[] colors;
	int[] minusKeys;
	int[] plusKeys;

	/**
	 * Score displays, built once with the border and replaced by centered copies at game end.
	 */
	Points[] points;

	int numberOfPlayers;

	/**
	 * Curves still moving this round; dead ends the round when this count reaches one.
	 */
	int numberOfLiving;
	Player[] player;
	Curve[] curve;
	/**
	 * Per-round death flags indexed by player number, reset in handleRound.
	 */
	boolean[] dead;
	
	/**
	The constructor.
	*/
	public CurvesWorld()
		{
		super( WIDTH, HEIGHT, 1);

		Performance.getPerformance().setSpeed( 38);
		
		createAndSetBackground();
		createValues();
		setTitle();
		}
	
	/**
	Standard Theater method.
	This method is called once for every Actor,
	after every keystroke and mouseclick.
	In this way you can synchronize
	different actions and for example
	set constraints.
	*/
	public void run()
		{
		switch ( gameState)
			{
			case TITLE: handleTitle(); break;
			case CHOICE_BEGIN: handleChoice(); break;
			case CHOICE_ENDED: handleChoiceEnd(); break;
			case ROUND_STARTED: handleRound(); break;
			case ROUND_ENDED: handleRoundEnd(); break;
			case GAME_END: handleGameEnd(); break;
			case NEW_GAME: handleNewGame(); break;			
			case END: handleEnd(); Performance.getPerformance().stop(); break;	
			case COUNTDOWN: countDown(); break;	
			case ROUND_END_WAIT: handleWait(); break;			
			}
		}
	
	/**
	Standard Theater method.
	This method is called as soon as a key
	is pressed and released.
	@param keyInfo The information about this keystroke -
	what key that was pressed and modifiers like SHIFT.
	@see KeyInfo
	*/
	public void keyPressed( KeyInfo keyInfo)
		{
		switch ( gameState)
			{
			// Any key skips the rest of the timed title delay.
			case TITLE: remove( title); clock = null; gameState = CHOICE_BEGIN; break;
			}
		}
	
	/**
	Standard Theater method.
	This method is called as soon as a mouseclicked.
	@param mouseInfo The information about this mouseclick - 
	which button that was pressed and modifiers like SHIFT.
	@see MouseInfo
	*/
	public void mousePressed( MouseInfo mouseInfo)
		{
		switch ( gameState)
			{
			case NEW_GAME: handleNewGame(); break;
			}
		}

	void setTitle() 
		{ 
		title = new Title();
		add( title, WIDTH / 2, HEIGHT / 2);
		gameState = TITLE;
		}
		
	void finishChoice( int numberOfPlayers)
		{
		this.numberOfPlayers = numberOfPlayers;		
		gameState = CHOICE_ENDED;
		}
		
	void dead( Player singlePlayer)
		{
		dead[singlePlayer.getNumber()] = true;
		// Points equal the number of players already dead before this one. With four players, the
		// first to die gets 0, the second 1 and the third 2.
		singlePlayer.addPoints( numberOfPlayers - numberOfLiving);
		points[singlePlayer.getNumber()].update();
		numberOfLiving--;
		// With one curve left the round is over: the survivor gets numberOfPlayers - 1 points (3
		// of 4), its curve is stopped, and the pause state follows.
		if ( numberOfLiving == 1)
			{
			int living = getLiving();
			player[living].addPoints( numberOfPlayers - 1);
			points[living].update();
			curve[living].stop();
			gameState = ROUND_END_WAIT;
			}
		}
	
	private int getLiving()
		{
		for ( int index =0; index < numberOfPlayers; index++)
			{
			if ( !dead[index]) 
				return index;
			}
		// Reached only when every flag is set.
		return -1;
		}
		
	void countDownFinished()
		{
		remove( countDown);
		countDown = null;
		gameState = ROUND_STARTED;
		}
		
	// private methods
	
	private void createAndSetBackground()
		{
		TheaterImage background =  new TheaterImage( WIDTH, HEIGHT);
		background.setColor( Color.BLACK);
		background.fillRect( 0, 0, WIDTH, HEIGHT);
		setBackground( background);
		}
		
	private void createValues()
		{
		colors = new Color[MAX_NOOF_PLAYERS];
		colors[0] = Color.RED;
		colors[1] = Color.GREEN;
		colors[2] = Color.BLUE;
		colors[3] = Color.YELLOW;
		colors[4] = Color.MAGENTA;
		
		minusKeys = new int[MAX_NOOF_PLAYERS];
		minusKeys[0] = KeyInfo.VK_Q;
		minusKeys[1] = KeyInfo.VK_LEFT;
		minusKeys[2] = KeyInfo.VK_S;
		minusKeys[3] = KeyInfo.VK_K;
		minusKeys[4] = KeyInfo.VK_D;
		
		plusKeys = new int[MAX_NOOF_PLAYERS];
		plusKeys[0] = KeyInfo.VK_A;
		plusKeys[1] = KeyInfo.VK_RIGHT;
		plusKeys[2] = KeyInfo.VK_X;
		plusKeys[3] = KeyInfo.VK_M;
		plusKeys[4] = KeyInfo.VK_C;
		}
		
	private void handleTitle()
		{
		if ( clock == null) 
			clock = new Clock( 1500);
		if ( clock.isNull())
			{
			remove( title);
			clock = null;
			gameState = CHOICE_BEGIN;
			}
		}
	
	private void handleChoice()
		{
		playerChoice = new Button[MAX_NOOF_PLAYERS];
		for ( int index = 1; index < MAX_NOOF_PLAYERS; index++)
			{
    		// Buttons exist only for indices 1 to 4, offering 2 to 5 players stacked at rows 100
    		// to 400; index 0 stays null.
    		playerChoice[index] = new Button( "players", index + 1, colors[index]);
    		add( playerChoice[index], getNumberOfColumns() / 2, index * 100);		
			}		
		gameState = CHOICE_WAIT;		
		}
		
	private void handleChoiceEnd()
		{
		// Clears the choice buttons before building fresh players whose scores start at zero.
		remove( getComponents());
		player = new Player[numberOfPlayers];
		for ( int index = 0; index < numberOfPlayers; index++)
			{
			player[index] = new Player( index, colors[index], minusKeys[index], plusKeys[index]);
			}
		// Border and score panels are built only when none exist, which holds at the first game
		// and after handleGameEnd has cleared border.
		if ( border == null)
			{								
			border = new Border( BORDERWIDTH, getNumberOfRows());
			add( border, getNumberOfColumns() - BORDERWIDTH / 2, getNumberOfRows() / 2);
			points = new Points[numberOfPlayers];			
			for ( int index = 0; index < numberOfPlayers; index++)
				{
				points[index] = new Points( player[index]);
				add( points[index], getNumberOfColumns() - BORDERWIDTH / 2, (index + 1) * 100);			
				}						
			}
		gameState = COUNTDOWN;
		}
		
	private void countDown()
		{
		countDown = new CountDown( 5);
		// Centered in the play area left of the border; moving to COUNTDOWN_WAIT ensures only one
		// countdown is added.
		add( countDown, (getNumberOfColumns() - BORDERWIDTH) / 2, getNumberOfRows() / 2);
		gameState = COUNTDOWN_WAIT;
		}
		
	private void handleRound()
		{
		dead = new boolean[numberOfPlayers];
		curve = new Curve[numberOfPlayers];
		for ( int index = 0; index < numberOfPlayers; index++)
			{
			dead[index] = false;
			curve[index] = new Curve( player[index]);
			// Columns 50 to 649 keep the start left of the border, which begins at column 700.
			int column = new Random().nextInt( 600) + 50;
			// Rows run from 50 up to getNumberOfRows() - 51, for example 50 to 549 with 600 rows,
			// because 100 / 2 adds 50.
			int row = new Random().nextInt( getNumberOfRows() - 100) + 100 / 2;
			int rotation = new Random().nextInt(360);			
			curve[index].setRotation( rotation);
			add( curve[index], column, row);						
			}
		// Starts the shared two-second freeze during which every curve's run returns early.
		Curve.startClock();
		numberOfLiving = numberOfPlayers;		
		gameState = ROUND_ACTIVE;
		}
		
	private void handleWait()
		{
		// Holds the finished round on screen for two seconds. The clock is created on the first
		// call and cleared when it expires, so the next round starts a new one.
		if ( waitClock == null)
			waitClock = new Clock( 2000);
		if ( waitClock.isNull())
			{
			waitClock = null;
			gameState = ROUND_ENDED;
			}
		}
	
	private void handleRoundEnd()
		{
		// Curves are Fragments too, so this removes both the trails and the curves.
		remove( getComponents( Fragment.class));
		if ( gameEnded())
			gameState = CurvesWorld.GAME_END;
		else
			gameState = CurvesWorld.COUNTDOWN;			
		}
	
	private boolean gameEnded()
		{
		for ( int index = 0; index < numberOfPlayers; index++)
			{
			// The threshold is ten survivor shares: with four players, 30 points ends the game.
			if ( player[index].getPoints() >= 10 * ( numberOfPlayers - 1)) 
				return true;
			}
		return false;
		}
		
	private void handleGameEnd()
		{
		remove( border);
		remove( getComponents( Points.class));
		// A null border makes the next handleChoiceEnd rebuild the side panel and score displays.
		border = null;				
		for ( int index = 0; index < numberOfPlayers; index++) // set points
			{
			add( new Points( player[index]), getNumberOfColumns() / 2, (index + 1) * 100);
			}				
		nButton = new ChoiceButton( "New Game?");
		add( nButton, 1 * getNumberOfColumns() / 3, 500);
		qButton = new ChoiceButton( "Quit?");
		add( qButton, 2 * getNumberOfColumns() / 3, 500);
		gameState = NEW_GAME;
		}

	private void handleNewGame()
		{
		}
		
	void finishChoice( ChoiceButton button)
		{
		if ( button == nButton) // start new game
			{
			// Rebuilding the players resets every score before the game returns to the
			// player-count choice.
			remove( getComponents());
			player = new Player[numberOfPlayers];
			for ( int index = 0; index < numberOfPlayers; index++)
				{
				player[index] = new Player( index, colors[index], minusKeys[index], plusKeys[index]);
				}
			gameState = CHOICE_BEGIN;
			}
		else if ( button == qButton) // end
			gameState = END;
		}
		
	private void handleEnd()
		{
		// run stops the performance right after this end screen is added.
		remove( getComponents());
		add( new End(), getNumberOfColumns() / 2, getNumberOfRows() / 2);
		}
	}
