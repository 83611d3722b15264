/*
 * Reads one playlist's songs from the media store in play order, reusing SongLoader's columns and
 * its cursor reader.
 */
package unnamed;

import android.content.Context;
import android.provider.MediaStore;

import java.util.ArrayList;

public class PlaylistSongLoader {
    /** The members of one playlist, in play order. */
    public static ArrayList<Song> getSongs(Context context, long playlistId) {
        String[] projection = SongLoader.PROJECTION.clone();
        // Index 0 becomes the member's audio id, so Song.id holds the song's id; the clone above
        // leaves the shared PROJECTION unchanged.
        projection[0] = MediaStore.Audio.Playlists.Members.AUDIO_ID;
        return SongLoader.getSongsForCursor(context.getContentResolver().query(
                MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId), projection, null, null,
                MediaStore.Audio.Playlists.Members.PLAY_ORDER));
    }
}
