package data;

import java.awt.Color;
import java.awt.Font;

import theater.MouseInfo;
import theater.Prop;
import theater.TheaterImage;

/**
 * Shows its text; a click hands the button to the stage's finishChoice.
 */
public class ChoiceButton extends Prop
	{
	public ChoiceButton( String text)
		{
		TheaterImage image = new TheaterImage( 250, 50);
		image.setColor( Color.WHITE);
		image.setFont( new Font( Font.SANS_SERIF, Font.BOLD, 30));
		image.drawString( text, 20, 38);
		setImage( image);
		}
		
	public void mousePressed( MouseInfo info)
		{
		((CurvesWorld)getStage()).finishChoice( this);
		}
	}
