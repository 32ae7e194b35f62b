/*
 * Square image of the given side length, filled entirely with one color.
 */
package data;

import java.awt.Color;

import theater.TheaterImage;

public class FragmentImage extends TheaterImage
	{
	public FragmentImage( int size, Color color)
		{
		super( size, size);
		setColor( color);
		fillRect( 0, 0, size, size);
		}
	}
