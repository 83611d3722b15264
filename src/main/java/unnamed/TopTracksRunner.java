/*
 * Starts a TopTracksLoadTask for the playlist detail activity on AsyncTask's shared thread pool,
 * with one empty string argument that the task does not read.
 */
package unnamed;

import android.os.AsyncTask;

import com.zallalor.timber.activities.PlaylistDetailActivity;

public class TopTracksRunner
        implements Runnable {
    final PlaylistDetailActivity playlistActivity;

    public TopTracksRunner(PlaylistDetailActivity playlistDetailActivity) {
        playlistActivity = playlistDetailActivity;
    }

    @Override
    public void run() {
        new TopTracksLoadTask(playlistActivity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{
                ""
        });
    }
}
