package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * White text on the device font. Slot 0 reads across from its top left; slots 1 and 2 are turned
 * for two players facing each other: slot 2 reads downward for the left edge, its letters
 * standing on x, and slot 1 reads upward for the right edge, its letters standing on x.
 * align 1 puts the start of the text at the point, 2 its centre and 4 its end.
 */
public final class GameFont
{
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

	public final int getLineHeight(int slot)
	{
		return this.font.getHeight();
	}

	public final int getCharWidth(int slot)
	{
		return this.font.charWidth('M');
	}

	public final int getStringWidth(int slot, String s)
	{
		return this.font.stringWidth(s);
	}

	public final void drawString(Graphics g, int slot, String s, int x, int y, int align)
	{
		int w = this.font.stringWidth(s);
		int h = this.font.getHeight();
		int lead = align == 2 ? w >> 1 : align == 4 ? w : 0;
		if (slot == 0)
		{
			int colour = g.getColor();
			g.setColor(0xffffff);
			g.setFont(this.font);
			g.drawString(s, x - lead, y, Graphics.TOP | Graphics.LEFT);
			g.setColor(colour);
			return;
		}
		if (w == 0) return;
		// White on black, then the black made clear and the white kept, with its edges.
		Image image = Image.createImage(w, h);
		Graphics ig = image.getGraphics();
		ig.fillRect(0, 0, w, h);
		ig.setColor(0xffffff);
		ig.setFont(this.font);
		ig.drawString(s, 0, 0, Graphics.TOP | Graphics.LEFT);
		int[] rgb = new int[w * h];
		image.getRGB(rgb, 0, w, 0, 0, w, h);
		for (int i = 0; i < rgb.length; i++) rgb[i] = (rgb[i] << 24) | 0xffffff;
		image = Image.createRGBImage(rgb, w, h, true);
		if (slot == 2) g.drawRegion(image, 0, 0, w, h, Sprite.TRANS_ROT90, x, y - lead, Graphics.TOP | Graphics.LEFT);
		else g.drawRegion(image, 0, 0, w, h, Sprite.TRANS_ROT270, x - h, y - w + lead, Graphics.TOP | Graphics.LEFT);
	}
}
