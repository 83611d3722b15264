/*
 * Handles a confirm-or-cancel prompt for the playlist detail activity: confirming clears the
 * playlist through PlaylistDetailActivity.clearPlaylist, and cancelling closes the activity with
 * finish.
 */
package unnamed;

import com.zallalor.timber.activities.PlaylistDetailActivity;

public class PlaylistDetailCallbacks
        implements ConfirmCancelCallback {
    final PlaylistDetailActivity playlistActivity;

    public PlaylistDetailCallbacks(PlaylistDetailActivity playlistDetailActivity) {
        playlistActivity = playlistDetailActivity;
    }

    @Override
    public void onConfirm() {
        PlaylistDetailActivity.clearPlaylist(playlistActivity);
    }

    @Override
    public void onCancel() {
        playlistActivity.finish();
    }
}
