package unnamed;

/**
 * Whether play runs: stopped while a panel is out, and the match clock with it.
 */
public final class Controller
{
	public boolean running = true;

	public final void pause()
	{
		this.running = false;
	}

	public final void resume()
	{
		this.running = true;
	}
}
