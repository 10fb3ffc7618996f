/*
 * Zero-pads value to at least digits characters: (5, 2) gives 05.
 */
package unnamed;

public final class TextUtil
{
	public static String padNumber(int value, int digits)
	{
		String s = String.valueOf(value);
		while (s.length() < digits) s = "0" + s;
		return s;
	}
}
