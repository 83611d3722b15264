/*
 * Loads every song off the main thread, wraps them in a SongsListAdapter that is handed to the
 * playlist detail activity, and shows the list once loading ends. doInBackground and onPostExecute
 * only cast their raw AsyncTask arguments and forward to loadSongs and onSongsLoaded.
 */
package unnamed;

import android.os.AsyncTask;

import com.zallalor.timber.activities.PlaylistDetailActivity;
import com.zallalor.timber.adapters.SongsListAdapter;

import java.util.List;

public class AllSongsLoadTask extends AsyncTask {
    final PlaylistDetailActivity playlistActivity;

    AllSongsLoadTask(PlaylistDetailActivity playlistDetailActivity) {
        playlistActivity = playlistDetailActivity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadSongs((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onSongsLoaded((String) result);
    }

    protected String loadSongs(String... params) {
        List<Song> allSongs = SongLoader.getAllSongs(PlaylistDetailActivity.getContext(playlistActivity));
        PlaylistDetailActivity.setAdapter(playlistActivity, new SongsListAdapter(PlaylistDetailActivity.getContext(playlistActivity), allSongs, true));
        // The returned marker only signals completion; onSongsLoaded ignores its value.
        return "Executed";
    }

    protected void onSongsLoaded(String result) {
        PlaylistDetailActivity.showList(playlistActivity);
    }

    @Override
    protected void onPreExecute() {
    }
}
