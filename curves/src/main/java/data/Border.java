/*
 * Builds a gray panel image of the given size with a dark gray strip eight units wide along its
 * left edge, used as the side border.
 */
package data;

import java.awt.Color;

import theater.Prop;
import theater.TheaterImage;

public class Border extends Prop
	{
	TheaterImage image;	
	
	public Border( int width, int height)
		{
		image = new TheaterImage( width, height);
		image.setColor( Color.RED);
		image.fillRect( 0, 0, 50, height);
		image.setColor( Color.GRAY);
		image.fillRect( 0, 0, width, height);
		image.setColor( Color.DARK_GRAY);
		image.fillRect( 0, 0, 8, height);

		setImage( image);

		}

	}
