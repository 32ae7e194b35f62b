/*
 * Moves one player's curve. Each run step turns it while a steering key is held, moves it SPEED
 * units along its rotation, and drops a Fragment at the old spot, which builds a trail with gaps
 * at intervals. Leaving the play area or hitting fragments kills the curve and reports its player
 * to CurvesWorld.dead.
 */
package data;

import java.util.Random;

import theater.KeyInfo;

public class Curve extends Fragment
	{
	private static final int ROTATION_DEGREE = 20;
	private static final int SPEED = 5;
		
	private Player player;	

	private int size;
	private int startSize;
	private boolean dead;

	private boolean plusPressed;
	private boolean minusPressed;
	
	/**
	 * Shared by all curves: while it is running, every curve's run returns early, which freezes
	 * the start of a round.
	 */
	static Clock clock;

	public Curve( Player player)
		{
		super( player.getColor());
		this.player = player;		
		dead = false;	
		startSize = new Random().nextInt(3) + 3	;
		size = startSize;			
		plusPressed = false;
		minusPressed = false;
		}
		
	public void run()
		{
		if ( dead) return;
		
		if ( clock != null && !clock.isNull())
			return;
			
		// Cleared after it expires so that later steps skip the clock check.
		clock = null;
		handleKeys();
		ahead();		
		}
		
	void stop() { dead = true; }
		
	private void handleKeys()
		{
		if ( minusPressed)
			setRotation( getRotation() - ROTATION_DEGREE);
		if ( plusPressed)
			setRotation( getRotation() + ROTATION_DEGREE);
		}
		
	private void ahead()
		{
		double radian = Math.toRadians( getRotation());
		int oldX = getColumn();
		int oldY = getRow();
		int newX = (int)Math.round( getColumn() + Math.cos( radian) * SPEED);
		int newY = (int)Math.round( getRow() + Math.sin( radian) * SPEED);
				
		if ( newX >= 0 && newX < getStage().getNumberOfColumns() - CurvesWorld.BORDERWIDTH && newY >= 0 && newY < getStage().getNumberOfRows())
			{
			// More than one intersecting fragment counts as a crash.
			if ( getStage().getIntersectingComponents( this, Fragment.class).size() > 1)
				{
				dead = true;
				((CurvesWorld)getStage()).dead( player);
				}
			else
				{
				size++;
				// No fragment is dropped until size passes startSize. With startSize 3 after a
				// reset, steps 1 to 3 leave a gap and steps 4 to 50 draw trail; then size restarts
				// at 0 with a new startSize of 1 to 5.
				if ( size > startSize) // creates hole
					{
					Fragment fragment = new Fragment( getColor());
					getStage().add( fragment, oldX, oldY);
					if ( size == 50)
						{
						startSize = new Random().nextInt(5) + 1;						
						size = 0;
						}
					}
				setLocation( newX, newY); // moves
				}
			
			}
		else
			{
			stop();
			((CurvesWorld)getStage()).dead( player);
			}			
		}
			
	static void startClock()
		{	
		clock = new Clock( 2000);
		}
		
	public void keyPressed( KeyInfo info)
		{
		if ( info.getKeyCode() == player.getMinusKey())
			minusPressed = true;
		if ( info.getKeyCode() == player.getPlusKey())
			plusPressed = true;
		}
		
	public void keyReleased( KeyInfo info)
		{
		if ( info.getKeyCode() == player.getMinusKey())
			minusPressed = false;
		if ( info.getKeyCode() == player.getPlusKey())
			plusPressed = false;
		}
	
	}
