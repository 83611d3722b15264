/*
 * A static facade over one bound MusicService, held in a public static field that this class reads
 * but never assigns. bindToService starts the service and then binds to it. Each getter and
 * command checks the field first and falls back to null, -1, 0, false or an empty list. addToQueue
 * turns a file or folder path into songs: each file is looked up in the library, and a bare song
 * is made for a file the library does not have.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.webkit.MimeTypeMap;

import org.apache.commons.io.comparator.NameFileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The screens' way to the player service. Calls made while no service is bound do nothing and
 * return empty values.
 */
public class PlayerController {
    public static MusicService service;

    public static ServiceToken bindToService(Context context, ServiceConnection connection) {
        Intent intent = new Intent(context, MusicService.class);
        // Started before binding, so the service keeps running after every screen unbinds.
        context.startService(intent);
        // Flags 0 means binding does not create the service; the startService call above does. A
        // failed bind returns null instead of a token.
        return context.bindService(intent, connection, 0) ? new ServiceToken(context, connection) : null;
    }

    public static void unbindFromService(ServiceToken token) {
        // Needs a token from a successful bind; a null token throws here.
        token.context.unbindService(token.connection);
    }

    private static Song currentSong() {
        return service == null ? null : service.getCurrentSong();
    }

    public static String getTrackName() {
        Song song = currentSong();
        return song == null ? null : song.title;
    }

    public static String getArtistName() {
        Song song = currentSong();
        return song == null ? null : song.artistName;
    }

    public static long getCurrentAlbumId() {
        Song song = currentSong();
        // -1 stands for no current song.
        return song == null ? -1 : song.albumId;
    }

    public static boolean isPlaying() {
        return service != null && service.isPlaying();
    }

    public static List<Song> getQueue() {
        // A fresh empty list when unbound; otherwise the service's live queue.
        return service == null ? new ArrayList<Song>() : service.getQueue();
    }

    public static int getQueuePosition() {
        return service == null ? -1 : service.getQueuePosition();
    }

    public static int getAudioSessionId() {
        // Also returns 0 when the service is bound but the player has been released.
        return service == null ? 0 : PlayerManager.getInstance().getAudioSessionId();
    }

    public static void next() {
        if (service != null) {
            service.next();
        }
    }

    /** Plays the previous track; force skips back even when the current one has played a while. */
    public static void previous(Context context, boolean force) {
        if (service != null) {
            service.prev(force);
        }
    }

    public static void togglePlayback() {
        if (service != null) {
            service.togglePlayback();
        }
    }

    public static void clearQueue() {
        if (service != null) {
            service.clearQueue();
        }
    }

    public static void playAll(Context context, List<Song> songs, int position) {
        if (service != null) {
            service.open(songs, position);
        }
    }

    public static void shuffleAll(Context context) {
        List<Song> songs = SongLoader.getAllSongs(context);
        // Shuffles in place, so the list from SongLoader must be modifiable.
        Collections.shuffle(songs);
        playAll(context, songs, 0);
    }

    /** Queues a file, or the audio files of a folder in name order. */
    public static void addToQueue(String path) {
        if (service == null || path == null) {
            return;
        }
        File file = new File(path);
        // A folder contributes only its direct children, not subfolders; any other path is treated
        // as a single file.
        File[] files = file.isDirectory() ? file.listFiles() : new File[]{file};
        // listFiles returns null when the folder cannot be read.
        if (files == null) {
            return;
        }
        // Sorts by name ignoring case, so A.mp3, b.mp3 and C.mp3 stay in that order.
        Arrays.sort(files, NameFileComparator.NAME_INSENSITIVE_COMPARATOR);
        List<Song> songs = new ArrayList<Song>();
        for (File each : files) {
            // The type is guessed only from the lower-cased extension; files with no audio type
            // are skipped.
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MediaScanDialog.getFileExtension(each.getName()).toLowerCase());
            if (each.isFile() && type != null && type.startsWith("audio")) {
                Song song = SongLoader.getSongForPath(service, each.getAbsolutePath());
                // A file not found in the library gets id -1, so it plays but is not recorded as a
                // top track.
                songs.add(song != null ? song : new Song(-1, each.getName(), "", "", -1, -1, 0, each.getAbsolutePath()));
            }
        }
        // Even an empty list is passed on, which still broadcasts PLAYLIST_CHANGED.
        service.enqueue(songs);
    }
}
