/*
 * Draws diagonal lines two pixels apart, clipped to width by height: one set cuts across the
 * top-left corner, another runs from the bottom edge to the right edge, in a colour chosen by
 * setStyle.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class WipeEffect
{
	private int intColour;
	public WipeEffect(SpriteSheet sheet) {}

	public final void drawWipe(Graphics g, int width, int height)
	{
		// Draws nothing, and sets no clip, when width exceeds height.
		if (width > height) return;
		g.setClip(0, 0, width, height);
		switch (this.intColour)
		{
			case 0:
				g.setColor(7, 40, 116);
				break;
			case 1:
				g.setColor(10, 150, 3);
				break;
			case 2:
				g.setColor(255, 0, 0);
				break;
			case 3:
				g.setColor(30, 255, 0);
				break;
			case 4:
				g.setColor(255, 180, 0);
			default:
				break;
		}

		for (int i = 0; i < height; i += 2)
		{
			g.drawLine(i, 0, 0, i);
		}

		for (int i = 0; i < width; i += 2)
		{
			g.drawLine(i, height, width, height - width + 1 + i);
		}
	}

	public final void setStyle(int style)
	{
		// Values outside 0..5 are ignored, keeping the previous style, initially 0.
		if (style >= 0 && style <= 5) this.intColour = style;
	}
}
