package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A screen that ScreenManager shows: updated once a frame, painted background first.
 */
public abstract class Screen
{
	public int init()
	{
		return 0;
	}

	public int update(int elapsed)
	{
		return 0;
	}

	public abstract int paint(Graphics g);

	public abstract int paintBackground(Graphics g);
}
