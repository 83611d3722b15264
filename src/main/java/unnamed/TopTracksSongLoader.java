/*
 * Turns a cursor of song ids, read from column 0, into Song objects with one media store lookup
 * per row, and closes the cursor when done.
 */
package unnamed;

import android.database.Cursor;

import com.brinedor.musicplayer.MusicPlayerApp;

import java.util.ArrayList;

public class TopTracksSongLoader {
    /** The songs of a play history cursor, in its order, leaving out those no longer on the device. */
    public static ArrayList<Song> getSongs(Cursor cursor) {
        ArrayList<Song> songs = new ArrayList<Song>();
        while (cursor.moveToNext()) {
            Song song = SongLoader.getSongForId(MusicPlayerApp.appContext, cursor.getLong(0));
            if (song != null) {
                songs.add(song);
            }
        }
        cursor.close();
        return songs;
    }
}
