/*
 * Runs as an AsyncTask holding a MusicPlayerApp. doInBackground passes its string parameters to
 * the protected runInBackground hook, and the base version of that hook returns null.
 */
package unnamed;

import android.os.AsyncTask;

import com.brinedor.musicplayer.MusicPlayerApp;

public class AppBackgroundTask extends AsyncTask<String, Void, Boolean>
{
	final MusicPlayerApp app;
	
	public AppBackgroundTask(MusicPlayerApp app)
	{
		super();
		this.app = app;
	}

	@Override
	protected Boolean doInBackground(String... params)
	{
		return runInBackground(params);
	}

	protected Boolean runInBackground(String... params)
	{
		return null;
	}
}
