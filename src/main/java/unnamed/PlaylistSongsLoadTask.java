/*
 * Loads one playlist's songs off the main thread, hands them to the playlist detail activity in a
 * new SongsListAdapter, and shows the list when done. The playlist id comes from the launching
 * intent and is stored in the activity's playlistId field before the query uses it.
 */
package unnamed;

import android.os.AsyncTask;

import com.zallalor.timber.activities.PlaylistDetailActivity;
import com.zallalor.timber.adapters.SongsListAdapter;

import java.util.List;

public class PlaylistSongsLoadTask extends AsyncTask {
    final PlaylistDetailActivity playlistActivity;

    PlaylistSongsLoadTask(PlaylistDetailActivity playlistDetailActivity) {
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
        // getLong returns 0 when the extras lack "playlist_id", and that 0 is then used as the
        // playlist id in the query.
        playlistActivity.playlistId = playlistActivity.getIntent().getExtras().getLong("playlist_id");
        List<Song> songs = PlaylistSongLoader.getSongs(PlaylistDetailActivity.getContext(playlistActivity), playlistActivity.playlistId);
        PlaylistDetailActivity.setAdapter(playlistActivity, new SongsListAdapter(PlaylistDetailActivity.getContext(playlistActivity), songs, true));
        return "Executed";
    }

    protected void onSongsLoaded(String result) {
        PlaylistDetailActivity.showList(playlistActivity);
    }

    @Override
    protected void onPreExecute() {
    }
}
