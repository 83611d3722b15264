/*
 * A process-wide holder of at most one MediaPlayer. init creates the singleton once and must run
 * before getInstance, which otherwise returns null. play always discards the previous player and
 * builds a new one. The other methods do nothing, or return 0 or false, while no player exists.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * The one media player of the app, through which the player service plays.
 */
public class PlayerManager {
    private static PlayerManager instance;
    private MediaPlayer player;

    public static void init(Context context) {
        if (instance == null) {
            instance = new PlayerManager();
        }
    }

    public static PlayerManager getInstance() {
        return instance;
    }

    /** Plays a file from its start; false when it can't be opened. */
    public boolean play(String path, MediaPlayer.OnCompletionListener completionListener,
                        MediaPlayer.OnErrorListener errorListener) {
        // Releasing first keeps only one player alive and stops the old song.
        release();
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(completionListener);
        player.setOnErrorListener(errorListener);
        try {
            player.setDataSource(path);
            // prepare is synchronous, so play blocks until the file is ready.
            player.prepare();
            player.start();
            return true;
        } catch (Exception e) {
            // Any failure while opening, preparing or starting leaves no player behind, so
            // isPlaying reads false.
            release();
            return false;
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    public void resume() {
        if (player != null) {
            player.start();
        }
    }

    public int getPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public void seekTo(int position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    public int getAudioSessionId() {
        return player == null ? 0 : player.getAudioSessionId();
    }

    public void release() {
        if (player != null) {
            player.release();
            // The other methods test this field for null to know that there is no player.
            player = null;
        }
    }
}
