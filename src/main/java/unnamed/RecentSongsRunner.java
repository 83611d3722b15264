/*
 * Launches a RecentSongsLoadTask for the playlist detail activity on AsyncTask's thread pool
 * executor, so it does not wait behind tasks queued serially.
 */
package unnamed;

import android.os.AsyncTask;

import com.zallalor.timber.activities.PlaylistDetailActivity;

public class RecentSongsRunner
        implements Runnable {
    final PlaylistDetailActivity playlistActivity;

    public RecentSongsRunner(PlaylistDetailActivity playlistDetailActivity) {
        playlistActivity = playlistDetailActivity;
    }

    @Override
    public void run() {
        new RecentSongsLoadTask(playlistActivity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{
                ""
        });
    }
}
