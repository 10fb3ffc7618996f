package unnamed;

/**
 * Fixed-point maths: a whole turn is 4096 and 1.0 is 4096.
 */
public final class FixedMath
{
	public static int sin(int angle)
	{
		return (int)(Math.sin(angle * Math.PI / 2048) * 4096);
	}
}
