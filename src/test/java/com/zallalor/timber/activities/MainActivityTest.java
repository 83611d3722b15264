/*
 * Exercises MainActivity against a host seeded with one song whose ids 7 and 9 match the album_id
 * and artist_id the jump intents carry. main builds and sets up the activity and then waits on the
 * host. page reads whichever fragment fills the container. Each test drives one path: drawer
 * items, jump-page intents, the storage permission gate, clearing play history, remote settings,
 * the folder scan and the now-playing panel.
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
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.mp3.music.player.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sun.net.httpserver.HttpServer;
import com.zallalor.timber.dataloaders.TopTracksLoader;
import com.zallalor.timber.fragments.AlbumDetailFragment;
import com.zallalor.timber.fragments.ArtistDetailFragment;
import com.zallalor.timber.fragments.FilesFoldersFragment;
import com.zallalor.timber.fragments.PlaylistFragment;
import com.zallalor.timber.fragments.QueueFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import host.Host;
import unnamed.AdManager;
import unnamed.PlayerController;
import unnamed.SongLoader;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Media id of the seeded song, used to record a play.
     */
    private long song;

    @Before
    public void setUp() {
        Host.start();
        song = Host.addSong("Alpha", "Ann", "First", 7, 9, "/music/alpha.mp3");
    }

    private MainActivity main(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The same wait the tests make after steps that queue work, here with a condition that is
        // already true.
        Host.waitFor(() -> true);
        return activity;
    }

    /**
     * The fragment in the main container, or null when none has been added, as before storage
     * permission is granted.
     */
    private static Object page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void drawerItemsOpenTheirPages() {
        MainActivity activity = main(new Intent());
        // With no jump extra the start page is the playlists page.
        assertTrue(page(activity) instanceof PlaylistFragment);
        // Parallel arrays: each drawer item id paired with the fragment class it must show.
        int[] items = {R.id.nav_folder, R.id.nav_queue, R.id.nav_playlists};
        Class<?>[] pages = {FilesFoldersFragment.class, QueueFragment.class, PlaylistFragment.class};
        for (int i = 0; i < items.length; i++) {
            // pages[i] cannot be used in the lambda because i changes, so the class is copied to a
            // local first.
            Class<?> expected = pages[i];
            activity.navigationView.getMenu().performIdentifierAction(items[i], 0);
            Host.waitFor(() -> expected.isInstance(page(activity)));
            assertTrue(expected.isInstance(page(activity)));
            assertTrue(activity.navigationView.getMenu().findItem(items[i]).isChecked());
        }
        // Now playing opens an activity instead of a fragment, yet its item is still checked;
        // settings likewise opens an activity.
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_nowplaying, 0);
        assertEquals(NowPlayingActivity.class.getName(), Host.started(activity));
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_nowplaying).isChecked());
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        assertEquals(SettingsActivity.class.getName(), Host.started(activity));
    }

    private MainActivity jump(MainActivity.JumpPageType type) {
        // Carries album_id 7 and artist_id 9, the seeded song's values, so the detail pages have a
        // song to show.
        return main(new Intent().putExtra(MainActivity.EXTRA_JUMP_PAGE_TYPE, type).putExtra("album_id", 7L).putExtra("artist_id", 9L));
    }

    @Test
    public void eachJumpPageTypeOpensItsPage() {
        assertTrue(page(jump(MainActivity.JumpPageType.jpt_album)) instanceof AlbumDetailFragment);
        assertTrue(page(jump(MainActivity.JumpPageType.jpt_artists)) instanceof ArtistDetailFragment);
        assertTrue(page(jump(MainActivity.JumpPageType.jpt_folder)) instanceof FilesFoldersFragment);
        assertTrue(page(jump(MainActivity.JumpPageType.jpt_library)) instanceof PlaylistFragment);
        // The songs and play-style jumps start activities rather than replacing the fragment.
        assertEquals(PlaylistDetailActivity.class.getName(), Host.started(jump(MainActivity.JumpPageType.jpt_songs)));
        assertEquals(NowPlayingActivity.class.getName(), Host.started(jump(MainActivity.JumpPageType.jpt_play_style)));
        // For an intent without a component, the expected text is its action followed by its data,
        // here none.
        assertEquals("android.media.action.DISPLAY_AUDIO_EFFECT_CONTROL_PANEL null",
                Host.started(jump(MainActivity.JumpPageType.jpt_equalizer)));
        assertEquals("android.intent.action.VIEW market://details?id=com.brinedor.pipcamera",
                Host.started(jump(MainActivity.JumpPageType.jpt_app_video_pip_camera)));
    }

    @Test
    public void theAlbumPageListsTheAlbumsSongs() {
        MainActivity activity = jump(MainActivity.JumpPageType.jpt_album);
        // The album page's root view is the RecyclerView, so child 0 is the first song row.
        View row = ((android.support.v7.widget.RecyclerView) ((AlbumDetailFragment) page(activity)).getView()).getChildAt(0);
        assertEquals("Alpha", ((TextView) row.findViewById(R.id.song_title)).getText().toString());
    }

    @Test
    public void withoutStoragePermissionTheButtonAsksForIt() {
        // Denied before the activity is built, so no page loads and the permission button is shown
        // instead.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = main(new Intent());
        assertEquals(null, page(activity));
        activity.findViewById(R.id.permission_button).performClick();
        // The request carries the activity's own permissionRequestCode, which the result below
        // must echo.
        assertEquals(activity.permissionRequestCode, shadowOf(activity).getLastRequestedPermission().requestCode);
        // No system dialog appears here, so the grant result is delivered directly.
        activity.onRequestPermissionsResult(activity.permissionRequestCode, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Host.waitFor(() -> true);
        assertTrue(page(activity) instanceof PlaylistFragment);
        // After the grant the playlists page loads and the permission view is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.permission_view).getVisibility());
    }

    @Test
    public void clearingThePlayHistoryAsksFirst() {
        // One recorded play, so the clear has something to remove.
        TopTracksLoader.recordPlay(app, song);
        MainActivity activity = main(new Intent());
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_clear_history, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> true);
        assertEquals(0, TopTracksLoader.query(app, TopTracksLoader.QueryType.TopTracks).getCount());
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_clear_history, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.waitFor(() -> true);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theRemoteSettingsReachTheAdConfig() throws Exception {
        // Settings JSON with one key/value pair under data, which must reach AdManager's config.
        byte[] body = "{\"data\":[{\"key\":\"FBID_LOCK_AD_ID\",\"value\":\"lock-id\"}]}".getBytes();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Serves the same body for any path, so the /settings.json URL below matches.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // commit is synchronous, so the URL is stored before main builds the activity.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("settings_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/settings.json").commit();
        main(new Intent());
        // Polls until the key has a value; the server is stopped only afterwards, so it outlives
        // the fetch.
        Host.waitFor(() -> AdManager.getInstance().getConfigString("FBID_LOCK_AD_ID").length() > 0);
        server.stop(0);
        assertEquals("lock-id", AdManager.getInstance().getConfigString("FBID_LOCK_AD_ID"));
    }

    @Test
    public void theFoldersPageListsTheScannedFoldersAndPlaysOne() throws Exception {
        // Two mp3 files of 600000 and 1000 zero bytes in Music; later the test expects long.mp3 to
        // be the track that plays.
        File folder = new File(Environment.getExternalStorageDirectory(), "Music");
        folder.mkdirs();
        Files.write(new File(folder, "long.mp3").toPath(), new byte[600000]);
        Files.write(new File(folder, "short.mp3").toPath(), new byte[1000]);
        MainActivity activity = jump(MainActivity.JumpPageType.jpt_folder);
        View pageView = ((FilesFoldersFragment) page(activity)).getView();
        // The list fills only after the scan button, so the test waits for a first row.
        pageView.findViewById(R.id.scan_button).performClick();
        ListView list = (ListView) pageView.findViewById(R.id.list);
        Host.waitFor(() -> list.getCount() > 0);
        // Row 0 is the folder path itself.
        assertEquals(folder.getPath(), list.getItemAtPosition(0));
        // Clicking the folder row plays from it, and the panel title follows the player's track
        // name.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Host.waitFor(() -> true);
        assertEquals("long.mp3", PlayerController.getTrackName());
        assertEquals("long.mp3", ((TextView) activity.findViewById(R.id.panel).findViewById(R.id.song_title)).getText().toString());
    }

    @Test
    public void theOpenedPanelAndTheDrawerHeaderShowTheCurrentTrack() {
        MainActivity activity = main(new Intent());
        // Plays every song from index 0, which is the single seeded song Alpha.
        PlayerController.playAll(activity, SongLoader.getAllSongs(activity), 0);
        Host.waitFor(() -> true);
        TextView header = (TextView) activity.navigationView.getHeaderView(0).findViewById(R.id.song_title);
        assertEquals("Alpha", header.getText().toString());
        TextView panelTitle = (TextView) activity.findViewById(R.id.panel).findViewById(R.id.song_title);
        // Cleared so that a non-empty title later shows the panel refreshed it on expanding.
        panelTitle.setText("");
        SlidingUpPanelLayout panel = (SlidingUpPanelLayout) activity.findViewById(R.id.sliding_layout);
        panel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        // The panel slides as it is drawn.
        Host.waitFor(() -> {
            // Each check steps the slide by calling computeScroll, since nothing draws the view
            // here.
            panel.computeScroll();
            return panelTitle.getText().length() > 0;
        });
        assertEquals("Alpha", panelTitle.getText().toString());
    }
}
