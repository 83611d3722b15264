/*
 * Provides null-tolerant JSON getters that return the caller's default when the object is null,
 * the key is null or empty, or the key is absent. A JSONException on read, such as a wrong type,
 * keeps the default.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SafeJsonUtils
{
	/**
	 * This static switch is shared by every caller; getJSONObject prints its errors whatever its
	 * value.
	 */
	public static boolean printErrors = true;

	public static String getString(JSONObject json, String key,
			String defaultValue)
	{
		String result = defaultValue;
		if (json != null && !StringUtils.isEmpty(key) && json.has(key))
		{
			try
			{
				result = json.getString(key);
			} catch (JSONException e)
			{
				if (printErrors)
				{
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	public static JSONArray getJSONArray(JSONObject json, String key,
			JSONArray defaultValue)
	{
		JSONArray result = defaultValue;
		if (json != null && !StringUtils.isEmpty(key) && json.has(key))
		{
			try
			{
				result = json.getJSONArray(key);
			} catch (JSONException e)
			{
				if (printErrors)
				{
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	public static JSONObject getJSONObject(JSONArray jsonArray, int index)
	{
		JSONObject json = null;

		try
		{
			// Any exception, including a null array or an index out of range, leaves the result
			// null.
			json = jsonArray.getJSONObject(index);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return json;
	}

}
