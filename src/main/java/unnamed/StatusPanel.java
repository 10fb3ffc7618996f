/*
 * Shows a sliding result or prompt panel and turns its dismissal into a code for the caller. setup
 * picks texts from the shared TextTable by phase and mode, fills labels and the static statusText,
 * and starts offset far out; tick moves offset each call, reads key bits once it rests at 0, and
 * reverses the slide to leave; render places most labels at a distance proportional to offset.
 * Phase 0 marks the panel inactive, so setup must run before tick or render do anything.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class StatusPanel
{
	/**
	 * Zero means inactive; values 1 to 10 come from setup and choose the labels and the code tick
	 * returns on dismissal.
	 */
	public int phase;

	public String lines[] = new String[2];

	/**
	 * Render reads slots 0 to 8: 3 holds the elapsed time, 8 the score summary, and 4 and 5 the
	 * ready prompts in mode 2.
	 */
	public String labels[] = new String[11];

	private String player2Names[] = new String[2];

	private String player1Names[] = new String[2];

	public int style;

	public int mode;

	/**
	 * setup starts offset at 239 with speed -30 and limit 240; tick adds speed to offset on each
	 * call.
	 */
	public int offset;

	public int speed;

	public int limit;

	/**
	 * Mode 2 only: set when that player presses their key at rest; the other player's later press
	 * then starts the slide out.
	 */
	public boolean player2Ready, player1Ready;

	/**
	 * Set by the continue key in mode 2; makes phase 7 return 5 instead of 4.
	 */
	public boolean success;

	/**
	 * Set by phase 8; the next tick plays sound 4 once and clears it.
	 */
	public boolean had_bonus = false;

	public int slot;

	/**
	 * Static, so the latest setup on any panel sets it; render draws it as the top line in modes 0
	 * and 1.
	 */
	public static String statusText = "";

	public static String resultText;

	public GameDisplay owner;

	public StatusPanel(GameDisplay display)
	{
		this.owner = display;
		this.phase = 0;
		for (int i = 0; i < 2; i++)
		{
			this.player2Names[i] = "";
			this.player1Names[i] = "";
		}
	}

	public final boolean isActive()
	{
		return this.phase != 0;
	}

	/**
	 * Phases outside 1..10 keep only the cleared labels plus slots 4 and 5. Always returns true.
	 */
	public final boolean setup(int newPhase, int newStyle, int newSlot, SpriteSheet sheet, int newMode)
	{
		this.phase = newPhase;
		this.style = newStyle;
		this.slot = newSlot;
		this.mode = newMode;
		// This clearing must stay before the mode switch. lines may still share an array with
		// player2Names or player1Names from an earlier call, so these writes blank those entries
		// until the switch refills them.
		for (int i = 0; i < 2; i++)
		{
			this.lines[i] = "";
		}
		for (int i = 0; i < 11; i++)
		{
			this.labels[i] = "";
		}

		TextTable locales = Game.getInstance().text;

		// Default ready prompts; phase 7 replaces them with the texts tick later compares against.
		this.labels[4] = locales.get('\u00c0')[0] + '4' + locales.get('\u00c0')[1];
		this.labels[5] = locales.get('\u00c0')[0] + '6' + locales.get('\u00c0')[1];
		// Modes 0 and 1 load the same names; mode 2 uses one entry for both slots of each player;
		// other modes leave names blank.
		switch (this.mode)
		{
			case 0:
				this.player1Names[0] = locales.get('g')[0];
				this.player2Names[0] = locales.get('h')[0];
				this.player1Names[1] = locales.get('e')[0];
				this.player2Names[1] = locales.get('f')[0];
				break;
			case 1:
				this.player1Names[0] = locales.get('g')[0];
				this.player2Names[0] = locales.get('h')[0];
				this.player1Names[1] = locales.get('e')[0];
				this.player2Names[1] = locales.get('f')[0];
				break;
			case 2:
				this.player1Names[0] = locales.get('`')[0];
				this.player2Names[0] = locales.get('a')[0];
				this.player1Names[1] = locales.get('`')[0];
				this.player2Names[1] = locales.get('a')[0];
				break;
			default:
				for (int i = 0; i < 2; i++)
				{
					this.player1Names[i] = "";
					this.player2Names[i] = "";
				}
				break;
		}
		switch (newPhase)
		{
			case 1: case 2:
				statusText = locales.get('\u0088')[0];
				if (this.mode == 2)
				{
					this.labels[6] = locales.get('\u00c2')[0];
					this.labels[7] = locales.get('\u0088')[0];
				}
				this.lines = this.player2Names;
				setHeader(this.lines, true);
				break;
			case 3: case 4:
				statusText = locales.get('\u0088')[0];
				if (this.mode == 2)
				{
					this.labels[7] = locales.get('\u00c2')[0];
					this.labels[6] = locales.get('\u0088')[0];
				}
				this.lines = this.player1Names;
				setHeader(this.lines, true);
				break;
			case 5:
				Game.getInstance().sound.play(7, false);
				statusText = locales.get('\u0086')[0];
				this.labels[7] = locales.get('\u0086')[0];
				this.labels[6] = locales.get('\u0087')[0];
				refreshTimer();
				updateSummary();
				break;
			case 6:
				if (this.mode == 2)
				{
					Game.getInstance().sound.play(7, false);
				}
				else
				{
					Game.getInstance().sound.play(5, false);
				}
				statusText = locales.get('\u0087')[0];
				this.labels[7] = locales.get('\u0087')[0];
				this.labels[6] = locales.get('\u0086')[0];
				refreshTimer();
				updateSummary();
				break;
			case 7:
				this.labels[1] = locales.get('\u00ba')[0];
				this.labels[2] = locales.get('\u00ba')[0];
				this.labels[8] = locales.get('\u00bb')[0];
				this.labels[4] = locales.get('\u008a')[0] + '4' + locales.get('\u008a')[1];
				this.labels[5] = locales.get('\u008a')[0] + '6' + locales.get('\u008a')[1];
				break;
			case 8:
				this.had_bonus = true;
				switch (this.mode)
				{
					case 0:
						statusText = locales.get('\u0099')[0];
						this.labels[0] = locales.get('\u0098')[0];
						break;
					case 1:
						statusText = locales.get('\u0099')[0];
						this.labels[0] = locales.get('\u0098')[0];
						break;
					case 2:
						this.labels[7] = locales.get('\u0099')[0];
						this.labels[6] = locales.get('\u0099')[0];
						break;
					default:
						break;
				}
				break;
			case 9:
				statusText = locales.get('\u00c6')[0];
				// Relies on player2Names having been filled by the mode switch above.
				this.labels[0] = locales.get('\u00c6')[0] + this.player2Names[0] + locales.get('\u00c6')[1];
				this.labels[2] = locales.get('\u00c7')[0];
				Game.getInstance().sound.play(6, false);
				break;
			case 10:
				statusText = locales.get('\u00c3')[0];
				// A score of 6 names the winner: scores 6 and 3 pick player1Names[0], 4 and 6 pick
				// player2Names[0], as does any other unequal pair; equal scores use a fixed text.
				if (this.owner.players[1].score != this.owner.players[2].score)
				{
					this.labels[0] = locales.get('\u00c4')[0] + (this.owner.players[1].score == 6 ? this.player1Names[0] : this.player2Names[0]) + locales.get('\u00c4')[1];
					if (this.owner.players[1].score == 6)
					{
						this.labels[7] = locales.get('\u00c3')[0];
						this.labels[6] = locales.get('\u0089')[0];
					}
					else
					{
						this.labels[7] = locales.get('\u0089')[0];
						this.labels[6] = locales.get('\u00c3')[0];
					}
				}
				else
				{
					this.labels[0] = locales.get('\u00c5')[0];
				}
				// Render's mode-2 layout never draws label 0, so the result is copied into label
				// 8, shown on both sides.
				if (this.mode == 2)
				{
					this.labels[8] = this.labels[0];
				}
				break;
			default:
		}
		// Trace: from 239, eight ticks of -30 reach -1, clamped to 0; once a key flips speed to
		// +30, eight more ticks reach 240, meeting the limit and ending the panel.
		this.offset = 239;
		this.speed = -30;
		this.limit = (this.offset + 1);
		this.player1Ready = this.player2Ready = false;
		this.success = false;
		return true;
	}

	/**
	 * Styles 3 and 4 swap their two texts depending on whether the phase is 1; other styles leave
	 * labels 1 and 2 as they were.
	 */
	public final void setHeader(String lines[], boolean side)
	{
		TextTable locales = Game.getInstance().text;
		if (side) resultText = locales.get('i')[0];
		else      resultText = locales.get('j')[0];
		this.labels[0] = lines[1] + " " + resultText;
		switch (this.style)
		{
			case 1:
				this.labels[1] = locales.get('b')[0];
				this.labels[2] = this.labels[1];
				break;
			case 2:
				this.labels[1] = locales.get('d')[0];
				this.labels[2] = this.labels[1];
				break;
			case 3:
				if (this.phase == 1)
				{
					this.labels[1] = locales.get('c')[0];
					this.labels[2] = this.labels[1];
				}
				else
				{
					this.labels[1] = locales.get('}')[0];
					this.labels[2] = this.labels[1];
				}
				break;
			case 4:
				if (this.phase == 1)
				{
					this.labels[1] = locales.get('}')[0];
					this.labels[2] = this.labels[1];
				}
				else
				{
					this.labels[1] = locales.get('c')[0];
					this.labels[2] = this.labels[1];
				}
				break;
			case 5:
				this.labels[1] = locales.get('~')[0];
				this.labels[2] = this.labels[1];
				break;
			case 6:
				this.labels[1] = locales.get('\u007f')[0];
				this.labels[2] = this.labels[1];
		}
		// Minutes, then seconds mod 60 padded to width 2; elapsedTime 125000 gives 2 and 5.
		this.labels[3] = (this.owner.elapsedTime / 60000 + ":" + TextUtil.padNumber(this.owner.elapsedTime / 1000 % 60, 2) + " " + locales.get('k')[0]);
		updateSummary();
	}

	public final void refreshTimer()
	{
		TextTable locales = Game.getInstance().text;
		this.labels[0] = locales.get('l')[0];
		this.labels[3] = (this.owner.elapsedTime / 60000 + ":" + TextUtil.padNumber(this.owner.elapsedTime / 1000 % 60, 2) + " " + locales.get('k')[0]);
	}

	private void updateSummary()
	{
		// Mode 2 lists player 1 first with slot-0 names; other modes list player 2 first with
		// slot-1 names. Scores come from players[1] and players[2].
		if (this.mode == 2)
			this.labels[8] = player1Names[0] + " " + this.owner.players[1].score + " " + player2Names[0] + " " + this.owner.players[2].score;
		else
			this.labels[8] = player2Names[1] + " " + this.owner.players[2].score + " " + player1Names[1] + " " + this.owner.players[1].score;
	}

	/**
	 * On reaching the limit it sets phase 0 and returns by phase: 1 or 3 give 6, 2 gives 1, 4
	 * gives 2, 5 or 6 give 3, 7 gives 5 or 4, 9 gives 7, 8 and 10 give 0. All but phase 10 resume
	 * the controller.
	 */
	public final int tick(int keyCode, int keyMask)
	{
		TextTable locales = Game.getInstance().text;
		if (this.had_bonus)
		{
			Game.getInstance().sound.play(4, false);
			this.had_bonus = false;
		}
		if (this.phase != 0)
		{
			// the panel slides in; once at rest, the keys below reverse the slide to dismiss it
			this.offset += this.speed;
			if (this.offset >= this.limit)
			{
				switch (this.phase)
				{
					case 9:
						this.phase = 0;
						Game.getInstance().controller.resume();
						return 7;
					case 5:
						this.phase = 0;
						Game.getInstance().controller.resume();
						return 3;
					case 6:
						this.phase = 0;
						Game.getInstance().controller.resume();
						return 3;
					case 8:
						this.phase = 0;
						Game.getInstance().controller.resume();
						break;
					case 3:
						this.phase = 0;
						Game.getInstance().controller.resume();
						return 6;
					case 4:
						this.phase = 0;
						Game.getInstance().controller.resume();
						return 2;
					case 1:
						this.phase = 0;
						Game.getInstance().controller.resume();
						return 6;
					case 2:
						this.phase = 0;
						Game.getInstance().controller.resume();
						return 1;
					case 10:
						this.phase = 0;
						break;
					case 7:
						this.phase = 0;
						Game.getInstance().controller.resume();
						if (this.success) return 5;
						return 4;
				}
			}
			else if (this.offset <= 0)
			{
				// Speed stays -30 at rest, so this clamp runs every tick until a key reverses it;
				// keys are read only here.
				this.offset = 0;
				switch (this.mode)
				{
					case 2:
						// Both bits in one tick dismiss at once: the first block marks player 2
						// ready, then the second sees that and reverses speed.
						if ((keyMask & 0x200) != 0)
						{
							if (this.player1Ready) this.speed = -this.speed;
							else
							{
								this.player2Ready = true;
								this.labels[4] = (locales.get('\u00c1')[0] + locales.get('a')[0] + locales.get('\u00c1')[1]);
							}
						}
						if ((keyMask & 0x800) != 0)
						{
							if (this.player2Ready) this.speed = -this.speed;
							else
							{
								this.player1Ready = true;
								this.labels[5] = (locales.get('\u00c1')[0] + locales.get('`')[0] + locales.get('\u00c1')[1]);
							}
						}
						// Succeeds when either prompt still holds the phase-7 text, meaning that
						// player has not pressed their ready key.
						if ((keyMask & 0x20) != 0 && this.owner.canContinue())
						{
							if (this.labels[4].compareTo(locales.get('\u008a')[0] + '4' + locales.get('\u008a')[1]) == 0 || this.labels[5].compareTo(locales.get('\u008a')[0] + '6' + locales.get('\u008a')[1]) == 0)
							{
								this.success = true;
								this.speed = (-this.speed);
							}
						}
						break;
					default:
						if ((keyMask & 0x200000) != 0 || (keyMask & 0x400) != 0 || (keyMask & 0x10) != 0) this.speed = (-this.speed);
						break;
				}
			}
		}
		return 0;
	}

	/**
	 * Each label sits offset times 2, 3 or 4 from its resting spot, in alternating directions, so
	 * lines converge as offset falls to 0; at 239 the factor 2 alone shifts 478 pixels.
	 */
	public final void render(Graphics g)
	{
		TextTable locales = Game.getInstance().text;
		if (this.phase != 0)
		{
			int h = Game.getInstance().font.getLineHeight(this.slot);
			g.setColor(0x00ffffff);
			switch (this.mode)
			{
				case 2:
					Game.getInstance().font.drawString(g, 2, this.labels[6], h * 5, 0x95 - this.offset * 2, 2);
					Game.getInstance().font.drawString(g, 2, this.labels[1], h * 4, 0x95 + this.offset * 2, 2);
					Game.getInstance().font.drawString(g, 2, this.labels[8], h * 3, 0x95 - this.offset * 3, 2);
					Game.getInstance().font.drawString(g, 2, this.labels[3], h, 0x95 + this.offset * 3, 2);
					Game.getInstance().font.drawString(g, 2, this.labels[4], h * 0, 0x95 - this.offset * 4, 2);
					Game.getInstance().font.drawString(g, 1, this.labels[7], 240 - h * 5, 0x95 - this.offset * 2, 2);
					Game.getInstance().font.drawString(g, 1, this.labels[2], 240 - h * 4, 0x95 + this.offset * 2, 2);
					Game.getInstance().font.drawString(g, 1, this.labels[8], 240 - h * 3, 0x95 - this.offset * 3, 2);
					Game.getInstance().font.drawString(g, 1, this.labels[3], 240 - h, 0x95 + this.offset * 3, 2);
					Game.getInstance().font.drawString(g, 1, this.labels[5], 240 - h * 0, 0x95 - this.offset * 4, 2);
					break;
				case 1: case 0:
					// 0x78 is half the 240 width, so these lines rest centred.
					Game.getInstance().font.drawString(g, 0, statusText, 0x78 - this.offset * 2, 0x6D + h * 0, 2);
					Game.getInstance().font.drawString(g, 0, this.labels[0], 0x78 - this.offset * 2, 0x95 + h * 0, 2);
					Game.getInstance().font.drawString(g, 0, this.labels[2], 0x78 + this.offset * 2, 0x95 + h * 1, 2);
					Game.getInstance().font.drawString(g, 0, this.labels[8], 0x78 - this.offset * 3, 0x95 + h * 2, 2);
					Game.getInstance().font.drawString(g, 0, this.labels[3], 0x78 + this.offset * 3, 0x95 + h * 4, 2);

					// This prompt appears only once the slide has stopped.
					if (this.offset != 0) break;
					Game.getInstance().font.drawString(g, 0, locales.get('m')[0], 0, 0x12B - h, 1);
					break;
				default:
					break;
			}
		}
	}
}
