package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The match: players[1] scores with key 6 and players[2] with key 4, and the first to 6 wins.
 * Mode 0 reads from one side; in mode 2 the players face each other across the phone,
 * players[1] at the right edge and players[2] at the left.
 */
public final class GameDisplay extends Screen
{
	public Player[] players = new Player[] { null, new Player(), new Player() };

	public int elapsedTime;

	public int mode;

	public MessageBubble bubble = new MessageBubble();

	public StatusPanel panel = new StatusPanel(this);

	public WipeEffect wipe = new WipeEffect(Game.getInstance().spriteBank.get(0));

	public final int init()
	{
		super.init();
		this.players[1].score = 0;
		this.players[2].score = 0;
		this.elapsedTime = 0;
		TextTable locales = Game.getInstance().text;
		this.bubble.open(20, 70, 200, 150, locales.get('n')[0], 0, 1, locales.get('p')[0], locales.get('o')[0], false);
		return 0;
	}

	public final int update(int elapsed)
	{
		super.update(elapsed);
		Game game = Game.getInstance();
		int keys = game.keyMask;
		if (this.bubble.textBox != null)
		{
			int choice = this.bubble.handleInput(game.keyCode, (keys & 0x1) != 0, (keys & 0x2) != 0, (keys & 0x200000) != 0, (keys & 0x400000) != 0, (keys & 0x10) != 0);
			if (choice >= 3)
			{
				this.bubble.close();
				this.mode = choice == 3 ? 0 : 2;
				this.wipe.setStyle(this.mode);
				show(7);
			}
		}
		switch (this.panel.tick(game.keyCode, keys))
		{
			case 1: case 2:
				show(this.mode == 2 ? 10 : this.players[1].score == 6 ? 5 : 6);
				break;
			case 3:
				init();
				break;
		}
		if (this.bubble.textBox != null || this.panel.isActive()) return 0;
		if (game.controller.running)
		{
			this.elapsedTime += elapsed;
			if ((keys & 0x800) != 0) score(1, 3);
			else if ((keys & 0x200) != 0) score(2, 1);
		}
		// Mode 2 ends its result panel with play still stopped.
		else if (!canContinue()) init();
		return 0;
	}

	// Shows phase, or the one after it when this point wins.
	private void score(int player, int phase)
	{
		this.players[player].score += 1;
		show(this.players[player].score == 6 ? phase + 1 : phase);
	}

	private void show(int phase)
	{
		Game.getInstance().controller.pause();
		this.panel.setup(phase, 1, 0, Game.getInstance().spriteBank.get(0), this.mode);
	}

	public final boolean canContinue()
	{
		return this.players[1].score != 6 && this.players[2].score != 6;
	}

	public final int paint(Graphics g)
	{
		this.bubble.paint(g);
		this.panel.render(g);
		return 0;
	}

	public final int paintBackground(Graphics g)
	{
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, 240, 299);
		this.wipe.drawWipe(g, 240, 299);
		return 0;
	}
}
