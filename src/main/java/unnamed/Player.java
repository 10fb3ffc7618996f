/*
 * One player's score, counted up to 6 by GameDisplay.
 */
package unnamed;

public final class Player
{
	public int score;
}
