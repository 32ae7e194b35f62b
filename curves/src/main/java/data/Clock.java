/*
 * Timer whose isNull turns true once the given milliseconds have passed since construction.
 */
package data;

import java.util.Date;

public class Clock
	{
	private long milliSecs;
	private long startTime;
	
	public Clock( long milliSecs)
		{
		this.milliSecs = milliSecs;
		startTime = new Date().getTime();
		}
		
	public boolean isNull()
		{
		return new Date().getTime() > startTime + milliSecs;		
		}
	}
