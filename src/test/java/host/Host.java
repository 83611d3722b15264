/*
 * Sets up the Robolectric environment the tests need and seeds data through the content resolver.
 * start registers MediaStoreProvider for the "media" authority, gives every media player source a
 * fixed duration, binds a fresh MusicService and grants read storage; it must run before addSong
 * or addPlaylist. Those two insert rows and return the ids parsed from the returned URIs. waitFor
 * pumps the main looper while background work finishes, and started and titles turn results into
 * strings for assertions.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.MusicService;
import unnamed.PlayerController;
import unnamed.Song;

/**
 * The host's parts that Robolectric lacks, for tests and the start: the media store stand-in, the
 * player service binding, media info for every file, and storage permission.
 */
public final class Host {
    /**
     * Returns the service instance that bindService connections will receive, so tests and app
     * code share one player.
     */
    public static MusicService start() {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(info);
        // Every data source reports a 180000 ms duration and no preparation delay, matching the
        // duration stored by addSong.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        // Clears the static service reference an earlier test may have set, so the app binds to
        // the new instance.
        PlayerController.service = null;
        MusicService service = Robolectric.setupService(MusicService.class);
        // Any bindService for MusicService gets this instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        // Tests that need the denied state revoke the permission after start.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return service;
    }

    /** Runs the main looper until the condition holds, for work handed to background threads. */
    public static void waitFor(BooleanSupplier condition) {
        // At most 500 rounds, each advancing the looper clock 10 ms and sleeping 10 ms of real
        // time, so roughly five seconds in all. It returns quietly if the condition never holds,
        // leaving the caller's assertions to fail.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                // The real sleep gives background threads time to post their results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than ending the wait early.
                throw new AssertionError(e);
            }
        }
        // Runs whatever is already due, even when the condition held on the first check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class an activity started, or the action and data of its intent. */
    public static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A component gives its class name; otherwise action and data are joined by a space, and a
        // null data prints as "null".
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction() + " " + next.getData();
    }

    public static List<String> titles(List<Song> songs) {
        List<String> titles = new ArrayList<String>();
        for (Song song : songs) {
            titles.add(song.title);
        }
        return titles;
    }

    public static long addSong(String title, String artist, String album, long albumId, long artistId, String path) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("artist", artist);
        values.put("album", album);
        values.put("album_id", albumId);
        values.put("artist_id", artistId);
        values.put("duration", 180000);
        values.put("_data", path);
        // The returned row id is what playlists and deletes refer to.
        return insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static long addPlaylist(String name, long... songIds) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        long id = insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
        for (int i = 0; i < songIds.length; i++) {
            ContentValues member = new ContentValues();
            member.put("audio_id", songIds[i]);
            // play_order follows argument order, so the first id listed plays first.
            member.put("play_order", i);
            insert(MediaStore.Audio.Playlists.Members.getContentUri("external", id), member);
        }
        return id;
    }

    private static long insert(Uri uri, ContentValues values) {
        // The id is the last path segment of the inserted row's URI. A null result throws
        // NullPointerException, and a non-numeric segment throws NumberFormatException.
        return Long.parseLong(RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values).getLastPathSegment());
    }
}
