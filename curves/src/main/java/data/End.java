/*
 * Prop that shows end.gif as the closing screen.
 */
package data;

import theater.Prop;

public class End extends Prop
	{
	public End()
		{		
		setImage( "end.gif");
		}
	}
