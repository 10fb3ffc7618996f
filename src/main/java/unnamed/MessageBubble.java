/*
 * open sizes a TextBox inside the given rectangle and fixes the arrow positions; paint draws the
 * box, the bottom labels and the arrows, and handleInput scrolls the box and turns keys into
 * result codes.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Scrollable text box with optional labels at the bottom and bobbing scroll arrows. A null textBox
 * means closed, and paint and handleInput then do nothing.
 */
public final class MessageBubble
{
	public Rect bounds;

	private int fontSlot;

	public int upX, upY, downY, downX;

	public int arrowPhase;

	public int textStyle;

	public String rightLabel, leftLabel;

	public MessageBubble()
	{
		this.bounds = new Rect();
	}

	public TextBox textBox = null;
	public final void close()
	{
		this.textBox = null;
	}

	public final void open(int x, int y, int width, int height, String text, int slot, int style, String right, String left, boolean flag)
	{
		this.textBox = new TextBox();
		this.fontSlot = (int)slot;
		this.textStyle = style;
		this.rightLabel = (right);
		this.leftLabel = (left);
		this.arrowPhase = 0;
		int fh = (int)Game.getInstance().font.getCharWidth(this.fontSlot);
		int fw = (int)Game.getInstance().font.getLineHeight(this.fontSlot);
		this.bounds.x = (int)x;
		this.bounds.y = (int)y;
		this.bounds.width = (int)width;
		this.bounds.height = (int)height;
		// Reserves two line heights plus 4 pixels, rounds the rest down to whole lines and centres
		// that area vertically; here fh holds the char width and fw the line height. E.g. height
		// 100 and line height 16 give h 64, 4 lines, realH 64, text top at y + 18.
		int h = this.bounds.height - 2 * fw - 4;
		int lines = h / fw;
		int realH = lines * fw;
		// Both arrows share the horizontal centre; the down arrow sits fw - 3 pixels above the
		// bottom edge.
		this.upX = (this.bounds.x + (this.bounds.width >> 1));
		this.upY = (this.bounds.y + 9);
		this.downX = this.upX;
		this.downY = (this.bounds.y + this.bounds.height - fw + 3);
		this.textBox.setText(text, this.bounds.width - fh, realH, this.bounds.x + (fh >> 1), this.bounds.y + (this.bounds.height - realH >> 1), this.fontSlot, this.textStyle);
	}

	public final void paint(Graphics g)
	{
		if (this.textBox == null) return;
		this.textBox.paint(g);
		if (this.leftLabel != null)
		{
			int fh = Game.getInstance().font.getCharWidth(this.fontSlot);
			int fw = Game.getInstance().font.getLineHeight(this.fontSlot);
			Game.getInstance().font.drawString(g, 0, this.leftLabel, fh >> 1, 0x12B - fw, 1);
		}
		if (this.rightLabel != null)
		{
			int fh = Game.getInstance().font.getCharWidth(this.fontSlot);
			int fw = Game.getInstance().font.getLineHeight(this.fontSlot);
			Game.getInstance().font.drawString(g, 0, this.rightLabel, 0xf0 - (fh >> 1), 0x12B - fw, 4);
		}
		// bob the scroll arrows up and down
		this.arrowPhase += 239;
		// The mask keeps the phase in 0..4095, so adding 239 each paint wraps it around.
		this.arrowPhase &= 0xfff;
		int bob = FixedMath.sin(this.arrowPhase) >> 11;
		// Arrows hide while paused or a menu is open; up needs a nonzero scroll position, down a
		// box not yet at its end.
		if (!Game.getInstance().paused && !Game.getInstance().menuOpen)
		{
			if (this.textBox.getScrollPosition() != 0)
			{
				SpriteSheet arrows = Game.getInstance().spriteBank.get(0);
				SpriteRenderer.drawFrame(g, arrows, this.upX - arrows.getAnchorX(0), this.upY + bob, 0);
			}
			if (!this.textBox.isAtEnd())
			{
				SpriteSheet arrows = Game.getInstance().spriteBank.get(0);
				SpriteRenderer.drawFrame(g, arrows, this.downX - arrows.getAnchorX(1), this.downY - bob, 1);
			}
		}

	}

	/**
	 * Returns 0 when closed or no key, 1 or 2 after scrolling up or down, 3 for left soft key or
	 * fire, 4 for right soft key; up wins when several are set.
	 */
	public final int handleInput(int keyCode, boolean up, boolean down, boolean leftSoftKey, boolean rightSoftKey, boolean fire)
	{
		if (this.textBox == null) {
			return 0;
		}
		if (up) {
			this.textBox.scrollUp();
			return 1;
		}
		if (down) {
			this.textBox.scrollDown();
			return 2;
		}
		if (leftSoftKey || fire) {
			return 3;
		}
		if (rightSoftKey) {
			return 4;
		}
		return 0;
	}
}
