package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Square frames side by side in one image.
 */
public final class SpriteSheet
{
	public Image image;

	public SpriteSheet(Image image)
	{
		this.image = image;
	}

	public final int getAnchorX(int frame)
	{
		return this.image.getHeight() >> 1;
	}
}
