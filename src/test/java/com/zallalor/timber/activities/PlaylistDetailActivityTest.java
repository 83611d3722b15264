/*
 * Checks that PlaylistDetailActivity lists the right songs, title and divider for each of its four
 * sources, clears a playlist only after confirmation, and loads songs once storage permission is
 * granted. setUp seeds two songs, a playlist that holds Beta before Alpha, and a play history, so
 * each source produces a different, predictable order. open builds a fully set-up activity with
 * the source, playlist id and name as extras. shown then polls until the list has the expected row
 * count and reads each row's title.
 */
package com.zallalor.timber.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinedor.mp3.music.player.R;
import com.zallalor.timber.dataloaders.TopTracksLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import host.Host;
import unnamed.PlaylistSongLoader;

@RunWith(RobolectricTestRunner.class)
public class PlaylistDetailActivityTest {
    /**
     * The application context used to build intents, record plays and query the loaders.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in setUp and passed to every opened activity, even when the source does not read it.
     */
    private long playlist;

    @Before
    public void setUp() {
        // Must run before any insert, because it registers the provider that addSong and
        // addPlaylist write to.
        Host.start();
        long alpha = Host.addSong("Alpha", "Ann", "First", 1, 1, "/music/alpha.mp3");
        long beta = Host.addSong("Beta", "Bob", "Second", 2, 2, "/music/beta.mp3");
        // Members get play_order 0 and 1 in argument order, so the playlist reads Beta, Alpha, the
        // reverse of title order.
        playlist = Host.addPlaylist("Mix", beta, alpha);
        // Beta is recorded twice and Alpha once, so top tracks rank Beta first by count, while
        // Alpha, recorded last, leads the recent list.
        TopTracksLoader.recordPlay(app, beta);
        TopTracksLoader.recordPlay(app, beta);
        TopTracksLoader.recordPlay(app, alpha);
    }

    private PlaylistDetailActivity open(String source) {
        // setup() carries the activity through create, start and resume, so the list starts
        // loading before open returns.
        return Robolectric.buildActivity(PlaylistDetailActivity.class, new Intent(app, PlaylistDetailActivity.class)
                .putExtra(PlaylistDetailActivity.EXTRA_SOURCE, source).putExtra("playlist_id", playlist)
                .putExtra("playlist_name", "Mix")).setup().get();
    }

    /**
     * Songs load off the main thread, so this waits until an adapter is attached and exactly
     * `rows` children exist. If that never happens, waitFor returns after its retries and the
     * caller's assertion compares whatever rows are shown.
     */
    private static List<String> shown(PlaylistDetailActivity activity, int rows) {
        RecyclerView list = PlaylistDetailActivity.getRecyclerView(activity);
        Host.waitFor(() -> list.getAdapter() != null && list.getChildCount() == rows);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads each row's song_title view in child order, which is the on-screen order.
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.song_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void eachSourceListsItsSongsUnderItsTitleWithOneDivider() {
        // Index i of sources, titles and songs describes one case. For example, index 2 is top
        // tracks under "Top tracks", expected as Beta (two plays) then Alpha (one play).
        String[] sources = {PlaylistDetailActivity.SOURCE_PLAYLIST, PlaylistDetailActivity.SOURCE_ALL_SONGS,
                PlaylistDetailActivity.SOURCE_TOP_TRACKS, PlaylistDetailActivity.SOURCE_RECENT};
        String[] titles = {"Mix", "All songs", "Top tracks", "Recently played"};
        List<List<String>> songs = List.of(List.of("Beta", "Alpha"), List.of("Alpha", "Beta"), List.of("Beta", "Alpha"),
                List.of("Alpha", "Beta"));
        for (int i = 0; i < sources.length; i++) {
            PlaylistDetailActivity activity = open(sources[i]);
            assertEquals(songs.get(i), shown(activity, 2));
            assertEquals(titles[i], activity.getTitle().toString());
            // Each iteration opens a fresh activity, and each must carry exactly one item
            // decoration.
            assertEquals(1, PlaylistDetailActivity.getRecyclerView(activity).getItemDecorationCount());
        }
    }

    @Test
    public void clearingAPlaylistAsksFirstThenEmptiesIt() {
        PlaylistDetailActivity activity = open(PlaylistDetailActivity.SOURCE_PLAYLIST);
        // Waits for the first load, so the clear acts on a populated list.
        shown(activity, 2);
        shadowOf(activity).clickMenuItem(R.id.action_clear_playlist);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list redraws with no rows.
        assertEquals(List.of(), shown(activity, 0));
        // The members are also gone from the provider, not just from the view.
        assertTrue(PlaylistSongLoader.getSongs(app, playlist).isEmpty());
    }

    @Test
    public void withoutStoragePermissionTheButtonAsksForIt() {
        // Denied before the activity starts, so it comes up in the permission state.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PlaylistDetailActivity activity = open(PlaylistDetailActivity.SOURCE_ALL_SONGS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.permission_view).getVisibility());
        activity.findViewById(R.id.permission_button).performClick();
        // The request uses the activity's own code, which lets the result below be routed back to
        // it.
        assertEquals(activity.storagePermissionRequestCode, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The grant is delivered by calling the callback directly with that same code.
        activity.onRequestPermissionsResult(activity.storagePermissionRequestCode,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // After the grant, all songs load in title order.
        assertEquals(List.of("Alpha", "Beta"), shown(activity, 2));
    }
}
