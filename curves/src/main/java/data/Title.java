/*
 * Prop that shows title.gif during the opening title state.
 */
package data;

import theater.Prop;

public class Title extends Prop
	{
	public Title()
		{		
		setImage( "title.gif");	
		}
	}
