/*
 * Starts a PlaylistSongsLoadTask for the playlist detail activity on AsyncTask's shared thread
 * pool, passing a single empty string that the task never reads.
 */
package unnamed;

import android.os.AsyncTask;

import com.zallalor.timber.activities.PlaylistDetailActivity;

public class PlaylistSongsRunner
        implements Runnable {
    final PlaylistDetailActivity playlistActivity;

    public PlaylistSongsRunner(PlaylistDetailActivity playlistDetailActivity) {
        playlistActivity = playlistDetailActivity;
    }

    @Override
    public void run() {
        new PlaylistSongsLoadTask(playlistActivity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{
                ""
        });
    }
}
