/*
 * ensure throws AssertionError when its condition is false; notNull returns a non-null argument or
 * throws IllegalArgumentException naming it.
 */
package unnamed;

class Preconditions
{
	public static void ensure(boolean condition, String message)
	{
		if (!condition)
		{
			throw new AssertionError(message);
		}
	}
	
	public static <T> T notNull(T arg, String name) {
		if (arg != null) return arg;
		throw new IllegalArgumentException(name + " should not be null!");
	}

}
