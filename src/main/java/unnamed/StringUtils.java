/*
 * Counts only null or zero-length strings as empty; a single space is not empty.
 */
package unnamed;

public class StringUtils
{
	public static boolean isEmpty(String string)
	{
		return string == null || string.length() == 0;
	}
}
