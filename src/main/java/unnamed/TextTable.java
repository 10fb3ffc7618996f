package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * The game's texts by id, loaded from /text.txt: a line each, the id in hexadecimal, a space,
 * then the text. get returns the parts before and after its '%', or the text alone.
 */
public final class TextTable
{
	private Hashtable entries = new Hashtable();

	public TextTable()
	{
		String all;
		try
		{
			InputStream in = getClass().getResourceAsStream("/text.txt");
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			for (int b = in.read(); b >= 0; b = in.read()) bytes.write(b);
			in.close();
			all = new String(bytes.toByteArray(), "UTF-8");
		}
		catch (IOException e)
		{
			throw new RuntimeException(e.toString());
		}
		for (int start = 0; start < all.length(); )
		{
			int end = all.indexOf('\n', start);
			if (end < 0) end = all.length();
			String line = all.substring(start, end).trim();
			start = end + 1;
			int space = line.indexOf(' ');
			if (space < 0) continue;
			String value = line.substring(space + 1);
			int mark = value.indexOf('%');
			String[] parts = mark < 0 ? new String[] { value } : new String[] { value.substring(0, mark), value.substring(mark + 1) };
			this.entries.put(new Integer(Integer.parseInt(line.substring(0, space), 16)), parts);
		}
	}

	public final String[] get(char id)
	{
		return (String[])this.entries.get(new Integer(id));
	}
}
