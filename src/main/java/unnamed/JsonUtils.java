/*
 * Reads values from a JSONObject without letting an exception escape. Each getter returns a
 * fallback ("", a new empty array, or 0) when the object is null, the key is empty or absent, or
 * the read fails.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils
{
	public static String getStringOrEmpty(JSONObject json, String key)
	{
		String result = "";
		try
		{
			// A null key makes key.equals throw inside the try, so it also yields the empty
			// string.
			if (json != null && !key.equals("") && json.has(key))
			{
				result = json.getString(key);
			}
		} catch (Exception exception)
		{
		}
		return result;
	}

	public static JSONArray getJSONArrayOrEmpty(JSONObject json, String key)
	{
		JSONArray result = new JSONArray();
		try
		{
			if (json != null && !key.equals(""))
			{
				if (json.has(key))
				{
					result = json.getJSONArray(key);
				}
			}
		} catch (Exception exception)
		{
		}

		return result;
	}

	public static int getIntOrZero(JSONObject json, String key)
	{
		int result = 0;
		if (json != null)
		{
			try
			{
				// A value that getInt cannot read as an int throws, and the caught exception
				// leaves the result at 0.
				if (!key.equals("") && json.has(key))
				{
					result = json.getInt(key);
				}
			} catch (Exception exception)
			{
			}
		}
		return result;
	}
}
