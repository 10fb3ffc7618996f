package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Holds the screens by number and hands each frame to the current one.
 */
public final class ScreenManager
{
	public Screen[] screens;

	private Screen current;

	public ScreenManager(Screen[] screens)
	{
		this.screens = screens;
	}

	public final void setScreen(int id)
	{
		this.current = this.screens[id];
		this.current.init();
	}

	public final void update(int elapsed)
	{
		this.current.update(elapsed);
	}

	public final void paint(Graphics g)
	{
		this.current.paintBackground(g);
		this.current.paint(g);
	}
}
