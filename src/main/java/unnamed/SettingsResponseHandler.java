/*
 * Parses a JSON settings response for the main activity and stores each setting in AdManager. Only
 * an HTTP 200 with a non-null body is read: the code walks the "data" array and passes each
 * element's "key" and "value" strings to setConfig. The string-body and failure overloads add
 * nothing beyond the base handler.
 */
package unnamed;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.zallalor.timber.activities.MainActivity;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SettingsResponseHandler extends JsonHttpResponseHandler {
    final MainActivity mainActivity;
    public SettingsResponseHandler(MainActivity activity)
    {
        mainActivity=activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        if(statusCode==HttpStatus.SC_OK&&response!=null)
        {
            try {
                // A missing "data" field yields null and an empty array is skipped, so in both
                // cases no config is written.
                JSONArray dataArray = SafeJsonUtils.getJSONArray(response,"data",null);
                if(dataArray!=null && dataArray.length()>0)
                {
                    for(int i=0; i<dataArray.length();i++)
                    {
                        JSONObject settingObj = SafeJsonUtils.getJSONObject(dataArray,i);
                        // Absent fields default to empty strings, which are stored as given.
                        String key = SafeJsonUtils.getString(settingObj,"key","");
                        String value= SafeJsonUtils.getString(settingObj,"value","");
                        //保存配置
                        AdManager.getInstance().setConfig(key,value);
                    }
                    Log.v("","");
                }
            }
            catch (Exception e)
            {
                // Any exception, such as a parse or cast error in one entry, ends the loop, and
                // settings stored before it stay set.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }
}
