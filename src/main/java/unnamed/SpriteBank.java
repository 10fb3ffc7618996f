package unnamed;

import java.io.IOException;
import java.util.Hashtable;
import javax.microedition.lcdui.Image;

/**
 * Loads /spritesN.png as sheet N the first time that it is asked for.
 */
public final class SpriteBank
{
	private Hashtable sheets = new Hashtable();

	public final SpriteSheet get(int id)
	{
		SpriteSheet sheet = (SpriteSheet)this.sheets.get(new Integer(id));
		if (sheet != null) return sheet;
		try
		{
			sheet = new SpriteSheet(Image.createImage("/sprites" + id + ".png"));
		}
		catch (IOException e)
		{
			throw new RuntimeException(e.toString());
		}
		this.sheets.put(new Integer(id), sheet);
		return sheet;
	}
}
