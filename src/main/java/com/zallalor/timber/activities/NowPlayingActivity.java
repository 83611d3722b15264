/*
 * Shows the current track and routes the previous, play/pause and next buttons to
 * PlayerController. Track changes arrive through onMetaChanged, which redraws the content view
 * with showTrack. MainActivity reuses the same static method for its panel and drawer header.
 */
package com.zallalor.timber.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.mp3.music.player.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zallalor.timber.utils.Helpers;
import com.zallalor.timber.utils.TimberUtils;
import com.zallalor.timber.widgets.PlayPauseButton;

import unnamed.PlayerController;

/**
 * The current track with its cover and the playback buttons.
 */
public class NowPlayingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_now_playing);
        findViewById(R.id.previous).setOnClickListener(this);
        findViewById(R.id.playpausewrapper).setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
    }

    @Override
    public String getATEKey() {
        // This screen uses its own theme key: the usual key from Helpers with the suffix appended.
        return Helpers.getATEKey(this) + "_notoolbar";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.previous:
                PlayerController.previous(this, false);
                break;
            case R.id.playpausewrapper:
                PlayerController.togglePlayback();
                break;
            case R.id.next:
                PlayerController.next();
                break;
        }
    }

    @Override
    public void onMetaChanged() {
        super.onMetaChanged();
        // The whole content view is the root, so the same ids that MainActivity's panel uses are
        // found here.
        showTrack(findViewById(android.R.id.content));
    }

    /** Shows the current track in the song_title, song_singer, song_cover and playpause views under root. */
    public static void showTrack(View root) {
        ((TextView) root.findViewById(R.id.song_title)).setText(PlayerController.getTrackName());
        ((TextView) root.findViewById(R.id.song_singer)).setText(PlayerController.getArtistName());
        // The cover is loaded asynchronously from the album art URI of the current album id and
        // cached in memory; default_bg is shown if loading fails.
        ImageLoader.getInstance().displayImage(TimberUtils.getAlbumArtUri(PlayerController.getCurrentAlbumId()).toString(),
                (ImageView) root.findViewById(R.id.song_cover),
                new DisplayImageOptions.Builder().cacheInMemory(true).showImageOnFail(R.drawable.default_bg).build());
        PlayPauseButton playPauseButton = (PlayPauseButton) root.findViewById(R.id.playpause);
        // The button is optional under root. It is flipped and animated only when its state
        // differs from the player's, so repeated meta updates do not replay the animation.
        if (playPauseButton != null && playPauseButton.isPlayed() != PlayerController.isPlaying()) {
            playPauseButton.setPlayed(PlayerController.isPlaying());
            playPauseButton.startAnimation();
        }
    }
}
