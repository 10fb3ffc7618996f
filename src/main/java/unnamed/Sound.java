package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

/**
 * The sound files are missing art: each sound is a short tone whose pitch follows its id.
 */
public final class Sound
{
	public final void play(int id, boolean loop)
	{
		try
		{
			Manager.playTone(60 + id * 2, 200, 80);
		}
		catch (MediaException e)
		{
		}
	}
}
