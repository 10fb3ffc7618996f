/*
 * Builds the shared services and two screens, an intro whose nextScreen is 1 and the match, and
 * starts on screen 0. run loops about every 40 ms, passing the milliseconds since the last pass to
 * the current screen, clearing keyMask and repainting. keyPressed ORs bits into keyMask for the
 * next update to read. hideNotify and showNotify set paused, which stops updates and painting.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game canvas and its loop; holds the parts that every screen shares.
 */
public final class Game extends Canvas implements Runnable
{
	private static Game instance;

	public ScreenManager screenManager;

	public TextTable text;

	public GameFont font;

	public SpriteBank spriteBank;

	public Sound sound;

	public Controller controller;

	public boolean paused, menuOpen;

	public int keyCode, keyMask;

	public Game()
	{
		// Set first: GameDisplay's field initialisers call getInstance and read spriteBank, so the
		// services must exist before the screens are built.
		instance = this;
		setFullScreenMode(true);
		this.text = new TextTable();
		this.font = new GameFont();
		this.spriteBank = new SpriteBank();
		this.sound = new Sound();
		this.controller = new Controller();
		IntroScreen intro = new IntroScreen();
		intro.nextScreen = 1;
		this.screenManager = new ScreenManager(new Screen[] { intro, new GameDisplay() });
		this.screenManager.setScreen(0);
	}

	public static Game getInstance()
	{
		return instance;
	}

	public final void run()
	{
		long last = System.currentTimeMillis();
		while (true)
		{
			long now = System.currentTimeMillis();
			// While paused everything holds still, keys included.
			if (!this.paused)
			{
				this.screenManager.update((int)(now - last));
				// Cleared after the update, so each press counts in one frame only.
				this.keyMask = 0;
				repaint();
				serviceRepaints();
			}
			// last moves on even while paused, so resuming does not pass the paused time as one
			// step.
			last = now;
			try
			{
				Thread.sleep(40);
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}

	public final void paint(Graphics g)
	{
		this.screenManager.paint(g);
	}

	public final void keyPressed(int keyCode)
	{
		this.keyCode = keyCode;
		// KEY_NUM6 gives 0x20 << 6 = 0x800, KEY_NUM4 gives 0x200 and KEY_NUM0 gives 0x20.
		if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) this.keyMask |= 0x20 << (keyCode - KEY_NUM0);
		else if (keyCode == -6) this.keyMask |= 0x200000;
		else if (keyCode == -7) this.keyMask |= 0x400000;
		else
		{
			int action = getGameAction(keyCode);
			if (action == UP) this.keyMask |= 0x1;
			else if (action == DOWN) this.keyMask |= 0x2;
			else if (action == LEFT) this.keyMask |= 0x4;
			else if (action == RIGHT) this.keyMask |= 0x8;
			else if (action == FIRE) this.keyMask |= 0x10;
		}
	}

	protected final void hideNotify()
	{
		this.paused = true;
	}

	protected final void showNotify()
	{
		this.paused = false;
	}
}
