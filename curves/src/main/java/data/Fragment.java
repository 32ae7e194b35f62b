/*
 * Square actor in one color that forms curve trails; it ignores mouse events entirely.
 */
package data;

import java.awt.Color;

import theater.Actor;

public class Fragment extends Actor
	{
	protected Color color;
	
	public Fragment( Color color)
		{
		this.color = color;
		setImage( new FragmentImage( CurvesWorld.FRAGMENT_SIZE, color));
		setHandlingMouseEvents( false);
		}
		
	public Color getColor() { return color; }
	}
