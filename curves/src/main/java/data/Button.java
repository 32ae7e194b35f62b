package data;

import java.awt.Color;
import java.awt.Font;

import theater.MouseInfo;
import theater.Prop;
import theater.TheaterImage;

/**
 * Shows the number with its text, e.g. "3 players", in its colour; a click chooses the number.
 */
public class Button extends Prop
	{
	private int number;
	
	public Button( String text, int number, Color color)
		{
		this.number = number;
		TheaterImage image = new TheaterImage( 200, 50);
		image.setColor( color);
		image.setFont( new Font( Font.SANS_SERIF, Font.BOLD, 30));
		image.drawString( number + " " + text, 20, 38);
		setImage( image);
		}
		
	public void mousePressed( MouseInfo info)
		{
		((CurvesWorld)getStage()).finishChoice( number);
		}
	}
