/*
 * Draws a player's points in the player's colour as text on an 80 by 40 image; the image changes
 * only when update is called, so callers must call it after the points change.
 */
package data;

import java.awt.Font;

import theater.Prop;
import theater.TheaterImage;

/**
 * The points of a player, in the player's colour.
 */
public class Points extends Prop
	{
	private Player player;
	
	public Points( Player player)
		{
		this.player = player;
		update();
		}
		
	public void update()
		{
		TheaterImage image = new TheaterImage( 80, 40);
		image.setColor( player.getColor());
		image.setFont( new Font( Font.SANS_SERIF, Font.BOLD, 30));
		image.drawString( "" + player.getPoints(), 10, 32);
		setImage( image);
		}
	}
