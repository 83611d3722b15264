/*
 * Fetches recently played songs in the background: TopTracksLoader queries with the RecentSongs
 * type, TopTracksSongLoader turns the result into songs, and a SongsListAdapter over them is set
 * on the playlist detail activity. Once the task finishes, onSongsLoaded shows the list.
 * doInBackground and onPostExecute only cast their raw arguments and forward the call.
 */
package unnamed;

import android.os.AsyncTask;

import com.zallalor.timber.activities.PlaylistDetailActivity;
import com.zallalor.timber.adapters.SongsListAdapter;
import com.zallalor.timber.dataloaders.TopTracksLoader;

import java.util.ArrayList;

public class RecentSongsLoadTask extends AsyncTask {
    final PlaylistDetailActivity playlistActivity;

    RecentSongsLoadTask(PlaylistDetailActivity playlistDetailActivity) {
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
        ArrayList<Song> songs = TopTracksSongLoader.getSongs(TopTracksLoader.query(PlaylistDetailActivity.getContext(playlistActivity), TopTracksLoader.QueryType.RecentSongs));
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
