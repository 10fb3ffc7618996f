/*
 * Creates the one Game on first start, shows it and runs its loop on a new thread; later starts do
 * nothing.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the phone starts.
 */
public final class Main extends MIDlet
{
	private Game game;

	public final void startApp()
	{
		if (this.game != null) return;
		this.game = new Game();
		Display.getDisplay(this).setCurrent(this.game);
		new Thread(this.game).start();
	}

	public final void pauseApp()
	{
	}

	public final void destroyApp(boolean unconditional)
	{
	}
}
