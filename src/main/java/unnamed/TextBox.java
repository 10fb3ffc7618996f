/*
 * Splits text greedily: a word joins the current line unless the joined line would be wider than
 * width, in which case the line is stored and the word starts the next one. paint draws up to
 * visible lines from scroll, one line height apart; scrolling stops at 0 and once the last line is
 * in view.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * Text wrapped at spaces to a width, showing the whole lines that its height holds from the
 * scroll position on.
 */
public final class TextBox
{
	private Vector lines = new Vector();

	private int x, y, visible, slot, align, scroll;

	public final void setText(String text, int width, int height, int x, int y, int slot, int style)
	{
		GameFont font = Game.getInstance().font;
		this.x = x;
		this.y = y;
		this.slot = slot;
		this.align = style;
		this.visible = height / font.getLineHeight(slot);
		this.scroll = 0;
		this.lines.removeAllElements();
		String line = "";
		// The <= takes the word after the last space, and empty text still yields one empty line.
		for (int start = 0; start <= text.length(); )
		{
			int end = text.indexOf(' ', start);
			if (end < 0) end = text.length();
			String word = text.substring(start, end);
			start = end + 1;
			// A lone word wider than width still gets its own line, because an empty line never
			// breaks.
			if (line.length() > 0 && font.getStringWidth(slot, line + " " + word) > width)
			{
				this.lines.addElement(line);
				line = word;
			}
			else line = line.length() > 0 ? line + " " + word : word;
		}
		this.lines.addElement(line);
	}

	public final void paint(Graphics g)
	{
		GameFont font = Game.getInstance().font;
		for (int i = 0; i < this.visible && this.scroll + i < this.lines.size(); i++)
		{
			font.drawString(g, this.slot, (String)this.lines.elementAt(this.scroll + i), this.x, this.y + i * font.getLineHeight(this.slot), this.align);
		}
	}

	public final int getScrollPosition()
	{
		return this.scroll;
	}

	public final boolean isAtEnd()
	{
		return this.scroll + this.visible >= this.lines.size();
	}

	public final void scrollUp()
	{
		if (this.scroll > 0) this.scroll -= 1;
	}

	public final void scrollDown()
	{
		if (!isAtEnd()) this.scroll += 1;
	}
}
