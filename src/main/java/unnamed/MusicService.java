/*
 * A bound service holding the play queue and the current position, which is -1 when nothing is
 * selected. Queue operations change the list and then broadcast PLAYLIST_CHANGED. playAt sets the
 * position, asks the shared PlayerManager to play the file with this service as completion and
 * error listener, and broadcasts META_CHANGED or TRACK_ERROR. Completion advances to the next
 * song, so playback loops round the queue. Every broadcast is limited to this app's package. A
 * screen-off receiver, registered in onCreate and removed in onDestroy, opens the lock screen
 * while music plays.
 */
package unnamed;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.zallalor.timber.activities.ScreenLockActivity;
import com.zallalor.timber.dataloaders.TopTracksLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The player service: a queue of songs played one after another through PlayerManager. Every
 * change is broadcast to the screens that follow playback.
 */
public class MusicService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public static final String PLAYSTATE_CHANGED = "com.zallalor.timber.playstatechanged";
    public static final String META_CHANGED = "com.zallalor.timber.metachanged";
    public static final String REFRESH = "com.zallalor.timber.refresh";
    public static final String PLAYLIST_CHANGED = "com.zallalor.timber.playlistchanged";
    public static final String TRACK_ERROR = "com.zallalor.timber.trackerror";

    private final MusicServiceStub binder = new MusicServiceStub(this);
    private final List<Song> queue = new ArrayList<Song>();
    /**
     * Index into queue; it is -1 after creation and after clearQueue.
     */
    private int position = -1;

    // Opens the lock screen when the screen goes off during playback and the setting is on.
    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both checks are made when the screen goes off, so a change to the setting takes
            // effect without restarting the service.
            if (isPlaying() && AppSettings.isLockScreenEnabled(context)) {
                startActivity(new Intent(context, ScreenLockActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        // Releases the player so that no audio keeps playing after the service is gone.
        PlayerManager.getInstance().release();
        super.onDestroy();
    }

    public List<Song> getQueue() {
        // Returns the live list, not a copy, so callers see later changes and any change they make
        // reaches the queue.
        return queue;
    }

    public int getQueuePosition() {
        return position;
    }

    public Song getCurrentSong() {
        // Returns null for -1 or for an index past the end.
        return position >= 0 && position < queue.size() ? queue.get(position) : null;
    }

    /** Replaces the queue with songs and plays the one at start. */
    public void open(List<Song> songs, int start) {
        queue.clear();
        queue.addAll(songs);
        notifyChange(PLAYLIST_CHANGED);
        // An empty list only clears the queue and broadcasts; nothing plays.
        if (!queue.isEmpty()) {
            playAt(start);
        }
    }

    public void enqueue(List<Song> songs) {
        // Appends without touching the position or the song that is playing.
        queue.addAll(songs);
        notifyChange(PLAYLIST_CHANGED);
    }

    public void clearQueue() {
        // Stops the player first, then empties the queue, and sends both broadcasts so screens
        // drop both the track and the list.
        PlayerManager.getInstance().release();
        queue.clear();
        position = -1;
        notifyChange(PLAYLIST_CHANGED);
        notifyChange(META_CHANGED);
    }

    private void playAt(int index) {
        // The position is set before playing, so after a failure it still points at the song that
        // failed.
        position = index;
        Song song = queue.get(index);
        if (PlayerManager.getInstance().play(song.path, this, this)) {
            // Songs with a negative id are not recorded in the top tracks.
            if (song.id >= 0) {
                TopTracksLoader.recordPlay(this, song.id);
            }
            notifyChange(META_CHANGED);
        } else {
            trackError(song);
        }
    }

    /** The next song; after the last one the queue starts again. */
    public void next() {
        if (!queue.isEmpty()) {
            // Wraps round: with 5 songs, position 4 goes to 0, and position -1 also goes to 0.
            playAt((position + 1) % queue.size());
        }
    }

    /**
     * The previous song; the first one starts again. Unless forced, a song played for more than
     * three seconds starts again instead.
     */
    public void prev(boolean force) {
        if (queue.isEmpty()) {
            return;
        }
        // With force false, a song 4 s in (over 3000 ms) seeks back to its start, while a song 2 s
        // in moves to the previous song.
        if (!force && PlayerManager.getInstance().getPosition() > 3000) {
            PlayerManager.getInstance().seekTo(0);
        } else {
            // At position 0 this replays the first song; from -1 it also gives 0.
            playAt(Math.max(position - 1, 0));
        }
    }

    public boolean isPlaying() {
        return PlayerManager.getInstance().isPlaying();
    }

    public void togglePlayback() {
        if (isPlaying()) {
            PlayerManager.getInstance().pause();
        } else if (position < 0 && !queue.isEmpty()) {
            playAt(0);
        } else {
            PlayerManager.getInstance().resume();
        }
        // Sent on every branch, even when playAt has already sent META_CHANGED.
        notifyChange(PLAYSTATE_CHANGED);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        next();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        trackError(getCurrentSong());
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    private void trackError(Song song) {
        // The track name is empty when there is no current song.
        sendBroadcast(new Intent(TRACK_ERROR).setPackage(getPackageName()).putExtra("trackname", song == null ? "" : song.title));
    }

    private void notifyChange(String action) {
        sendBroadcast(new Intent(action).setPackage(getPackageName()));
    }
}
