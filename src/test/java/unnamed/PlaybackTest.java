/*
 * Drives MusicService through PlayerController using three seeded songs, with a BaseActivity as
 * the listener host. setUp starts Host, which binds the service, adds Alpha, Beta and Gamma (Alpha
 * and Gamma share artist and album), then builds the activity and idles the looper so the binding
 * completes before any player call. The tests cover listener callbacks, the failure message, queue
 * wrap-around, folder queueing, play history and the screen-off lock screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.zallalor.timber.activities.BaseActivity;
import com.zallalor.timber.activities.ScreenLockActivity;
import com.zallalor.timber.dataloaders.TopTracksLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private MusicService service;
    private BaseActivity activity;

    @Before
    public void setUp() {
        service = Host.start();
        Host.addSong("Alpha", "Ann", "First", 1, 1, "/music/alpha.mp3");
        Host.addSong("Beta", "Bob", "Second", 2, 2, "/music/beta.mp3");
        Host.addSong("Gamma", "Ann", "First", 1, 1, "/music/gamma.mp3");
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Runs the queued service connection so PlayerController is usable in each test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aListenerHearsTheTrackThatTheServiceStarts() {
        final List<String> heard = new ArrayList<String>();
        // Only onMetaChanged records anything: it captures the track name at each metadata change.
        activity.addListener(new MusicStateListener() {
            public void onMetaChanged() {
                heard.add(PlayerController.getTrackName());
            }

            public void restartLoader() {
            }

            public void onPlaylistChanged() {
            }
        });
        // Index 1 of the title-ordered list is Beta.
        PlayerController.playAll(activity, SongLoader.getAllSongs(activity), 1);
        // Delivers the queued meta-change notifications to the listener.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.contains("Beta"));
        assertTrue(PlayerController.isPlaying());
        PlayerController.togglePlayback();
        // A second toggle pauses what playAll started.
        assertTrue(!PlayerController.isPlaying());
    }

    @Test
    public void aTrackThatCannotPlayIsNamedInAMessage() {
        // Setting this path as a data source now throws, so starting Beta fails.
        ShadowMediaPlayer.addException(DataSource.toDataSource("/music/beta.mp3"), new IOException("broken"));
        PlayerController.playAll(activity, SongLoader.getAllSongs(activity), 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The message names the failing track by its title.
        assertEquals("Unable to play Beta", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nextWrapsAroundAndPreviousStopsAtTheFirstTrack() {
        // Index 2 is Gamma, the last track, so next wraps to Alpha.
        PlayerController.playAll(activity, SongLoader.getAllSongs(activity), 2);
        PlayerController.next();
        assertEquals("Alpha", PlayerController.getTrackName());
        // Previous on the first track stays there rather than wrapping to Gamma.
        PlayerController.previous(activity, true);
        assertEquals("Alpha", PlayerController.getTrackName());
        // Next goes to Beta and previous returns to Alpha.
        PlayerController.next();
        PlayerController.previous(activity, true);
        assertEquals("Alpha", PlayerController.getTrackName());
        PlayerController.clearQueue();
        // An emptied queue has no current track name.
        assertNull(PlayerController.getTrackName());
        PlayerController.next();
        // Next on an empty queue does not throw and leaves the name null.
        assertNull(PlayerController.getTrackName());
    }

    @Test
    public void aFolderQueuesItsAudioFilesInNameOrder() throws IOException {
        File folder = Files.createTempDirectory("music").toFile();
        // Two .mp3 files and one .ogg qualify, while notes.txt and the directory named sub.mp3
        // must be skipped.
        for (String name : new String[]{"b.mp3", "A.mp3", "notes.txt", "c.ogg"}) {
            new File(folder, name).createNewFile();
        }
        new File(folder, "sub.mp3").mkdir();
        PlayerController.addToQueue(folder.getPath());
        // Queued songs take their file names as titles, in name order A, b, c.
        assertEquals(List.of("A.mp3", "b.mp3", "c.ogg"), Host.titles(PlayerController.getQueue()));
        PlayerController.togglePlayback();
        // Toggling with nothing playing starts the first queued item.
        assertEquals("A.mp3", PlayerController.getTrackName());
    }

    @Test
    public void eachStartedTrackIsRecordedInThePlayHistory() {
        List<Song> songs = SongLoader.getAllSongs(activity);
        PlayerController.playAll(activity, songs, 0);
        PlayerController.next();
        // Plays run Alpha, Beta, Alpha, so Alpha has two plays and Beta one, and Alpha is the
        // latest. Both orders are therefore Alpha, Beta.
        PlayerController.previous(activity, true);
        assertEquals(List.of("Alpha", "Beta"),
                Host.titles(TopTracksSongLoader.getSongs(TopTracksLoader.query(activity, TopTracksLoader.QueryType.TopTracks))));
        assertEquals(List.of("Alpha", "Beta"),
                Host.titles(TopTracksSongLoader.getSongs(TopTracksLoader.query(activity, TopTracksLoader.QueryType.RecentSongs))));
        // Replaying Beta makes it the most recent, which reverses the recent order.
        PlayerController.next();
        assertEquals(List.of("Beta", "Alpha"),
                Host.titles(TopTracksSongLoader.getSongs(TopTracksLoader.query(activity, TopTracksLoader.QueryType.RecentSongs))));
    }

    @Test
    public void theScreenGoingOffDuringPlaybackOpensTheLockScreenWhenItIsOn() {
        // Screen off with nothing playing starts no activity.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        PlayerController.playAll(activity, SongLoader.getAllSongs(activity), 0);
        // While playing, a false lockscreen preference still suppresses the lock screen.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("lockscreen", false).commit();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // With the preference true, the lock screen is started from the application context.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("lockscreen", true).commit();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ScreenLockActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
