/*
 * Draws frame n from a strip of square frames, taken at x = n × height, top-left at (x, y).
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class SpriteRenderer
{
	public static void drawFrame(Graphics g, SpriteSheet sheet, int x, int y, int frame)
	{
		int size = sheet.image.getHeight();
		g.drawRegion(sheet.image, frame * size, 0, size, size, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
