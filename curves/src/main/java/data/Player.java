/*
 * Holds one player's index, color, steering key codes and running score. The index selects that
 * player's entries in CurvesWorld's per-player arrays, and the score only grows through addPoints.
 */
package data;

import java.awt.Color;

public class Player
	{
	private int points = 0;
	private int number;
	private Color color;
	private int minusKey;
	private int plusKey;
	
	
	public Player( int number, Color color, int minusKey, int plusKey)
		{
		this.number = number;
		this.color = color;
		this.minusKey = minusKey;
		this.plusKey = plusKey;
		}
		
	public int getNumber() { return number; }	
		
	public int getPoints() { return points; }	
	
	public void addPoints( int points) { this.points += points; }
	
	public Color getColor() { return color; }
	
	public int getMinusKey() { return minusKey; }
	
	public int getPlusKey() { return plusKey; }
	
	}
