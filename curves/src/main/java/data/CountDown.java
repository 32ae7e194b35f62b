package data;

import java.awt.Color;
import java.awt.Font;

import theater.Actor;
import theater.TheaterImage;

/**
 * Shows the seconds down to 1, one a second, then tells the stage that the round may start.
 */
public class CountDown extends Actor
	{
	private int seconds;
	private Clock clock;
	
	public CountDown( int seconds)
		{
		this.seconds = seconds;
		show();
		}
		
	public void run()
		{
		if ( !clock.isNull())
			return;
		seconds--;
		if ( seconds > 0)
			show();
		else
			((CurvesWorld)getStage()).countDownFinished();
		}
		
	private void show()
		{
		clock = new Clock( 1000);
		TheaterImage image = new TheaterImage( 100, 100);
		image.setColor( Color.WHITE);
		image.setFont( new Font( Font.SANS_SERIF, Font.BOLD, 80));
		image.drawString( "" + seconds, 25, 80);
		setImage( image);
		}
	}
