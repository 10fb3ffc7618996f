/*
 * Shows one centred text line on a black 240 by 299 area, then hands off to nextScreen on the
 * third update.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class IntroScreen extends Screen
{
	public int nextScreen = -1;

	private int counter = 0;

	public final int init()
	{
		super.init();
		this.counter = 0;
		return 0;
	}

	public final int update(int elapsed)
	{
		super.update(elapsed);
		this.counter += 1;
		// Counter stays at 3 or more, so setScreen repeats on later updates; nextScreen is -1
		// unless assigned.
		if (this.counter >= 3)
		{
			Game.getInstance().screenManager.setScreen(this.nextScreen);
		}
		return 0;
	}

	public final int paint(Graphics g)
	{
		String[] arrays = Game.getInstance().text.get('\u0132');
		Game.getInstance().font.drawString(g, 0, arrays[0], (240 - Game.getInstance().font.getStringWidth((int)0, arrays[0])) >> 1, (299 - Game.getInstance().font.getLineHeight((int)0)) >> 1, 1);
		return 0;
	}

	public final int paintBackground(Graphics g)
	{
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, 240, 299);
		return 0;
	}

	public final int getState()
	{
		return 0;
	}
}
