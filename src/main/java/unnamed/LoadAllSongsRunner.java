/*
 * Starts an AllSongsLoadTask for the playlist detail activity on AsyncTask's shared thread pool,
 * which runs tasks in parallel instead of one at a time.
 */
package unnamed;

import android.os.AsyncTask;

import com.zallalor.timber.activities.PlaylistDetailActivity;

public class LoadAllSongsRunner
        implements Runnable {
    final PlaylistDetailActivity playlistActivity;

    public LoadAllSongsRunner(PlaylistDetailActivity playlistDetailActivity) {
        playlistActivity = playlistDetailActivity;
    }

    @Override
    public void run() {
        new AllSongsLoadTask(playlistActivity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{
                ""
        });
    }
}
