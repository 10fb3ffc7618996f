/*
 * Corner x, y with width and height, all public and mutable.
 */
package unnamed;

public final class Rect
{
	public int x, y, width, height;
}
