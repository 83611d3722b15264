package unnamed;

import android.util.Log;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Decodes raw response bodies with the configured charset, then hands them to the string
 * callbacks.
 */
public abstract class TextHttpResponseHandler extends AsyncHttpResponseHandler
{
	public TextHttpResponseHandler(String encoding)
	{
		setCharset(encoding);
	}


	public abstract void onSuccess(int statusCode, Header[] headers,
			String responseString);

	public abstract void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable);

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody)
	{
		onSuccess(statusCode, headers, getResponseString(responseBody, getCharset()));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error)
	{
		onFailure(statusCode, headers, getResponseString(responseBody, getCharset()), error);
	}

	/**
	 * Attempts to encode response bytes as string of set encoding
	 * 
	 * @param charset
	 *            charset to create string with
	 * @param stringBytes
	 *            response bytes
	 * @return String of set encoding or null
	 */
	public static String getResponseString(byte[] stringBytes, String charset)
	{
		// A null body, or a charset the platform doesn't support, yields null. Only one leading
		// U+FEFF is stripped.
		try
		{
			String toReturn = (stringBytes == null) ? null : new String(
					stringBytes, charset);
			// Remove BOM if exist
			if (toReturn != null && toReturn.startsWith("\uFEFF"))
			{
				return toReturn.substring(1);
			} else
			{
				return toReturn;
			}
		} catch (UnsupportedEncodingException e)
		{
			Log.e("TextHttpResponseHandler", "Encoding response into string failed", e);
			return null;
		}
	}
}
