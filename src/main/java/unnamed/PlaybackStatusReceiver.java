/*
 * Receives the player service's broadcasts and turns each action into one call on the screen it
 * was built for. Track and play-state changes both go to onMetaChanged, REFRESH goes to
 * restartLoader, queue changes go to onPlaylistChanged, and a track error shows a short toast
 * naming the track. Other actions are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.brinedor.mp3.music.player.R;
import com.zallalor.timber.activities.BaseActivity;

/**
 * Passes the player service's broadcasts on to a screen that follows playback.
 */
public class PlaybackStatusReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    public PlaybackStatusReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (MusicService.META_CHANGED.equals(action) || MusicService.PLAYSTATE_CHANGED.equals(action)) {
            activity.onMetaChanged();
        } else if (MusicService.REFRESH.equals(action)) {
            activity.restartLoader();
        } else if (MusicService.PLAYLIST_CHANGED.equals(action)) {
            activity.onPlaylistChanged();
        } else if (MusicService.TRACK_ERROR.equals(action)) {
            // The track name comes from the trackname extra that MusicService fills in, which is
            // empty when no song was current.
            Toast.makeText(activity, activity.getString(R.string.unable_to_play, intent.getStringExtra("trackname")),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
