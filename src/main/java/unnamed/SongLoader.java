/*
 * Queries the media store's external audio table and turns the rows into Song objects. Every query
 * goes through getSongs with the fixed PROJECTION and title ordering. getSongsForCursor maps
 * columns by position, so PROJECTION's order must match the Song constructor. The single-song
 * lookups take the first row of the list, or null when there is none.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * Reads songs from the device's media store.
 */
public class SongLoader {
    static final String[] PROJECTION = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA};
    /**
     * Keeps rows flagged as music and drops those with an empty title.
     */
    private static final String MUSIC = "is_music=1 AND title != ''";

    public static ArrayList<Song> getAllSongs(Context context) {
        return getSongs(context, MUSIC, null);
    }

    public static ArrayList<Song> searchSongs(Context context, String text) {
        // The text is wrapped in % so any substring matches; it is bound as an argument, though a
        // % or _ inside it still acts as a wildcard.
        String like = "%" + text + "%";
        return getSongs(context, MUSIC + " AND (title LIKE ? OR artist LIKE ? OR album LIKE ?)",
                new String[]{like, like, like});
    }

    public static Song getSongForId(Context context, long id) {
        // An id matches at most one row, so first gives that song or null.
        return first(getSongs(context, "_id=?", new String[]{String.valueOf(id)}));
    }

    public static Song getSongForPath(Context context, String path) {
        return first(getSongs(context, "_data=?", new String[]{path}));
    }

    public static ArrayList<Song> getSongs(Context context, String selection, String[] selectionArgs) {
        return getSongsForCursor(context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, selection, selectionArgs, MediaStore.Audio.Media.TITLE));
    }

    /** Reads the PROJECTION columns of each row, then closes the cursor. */
    public static ArrayList<Song> getSongsForCursor(Cursor cursor) {
        ArrayList<Song> songs = new ArrayList<Song>();
        // A null cursor gives an empty list rather than an error.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                songs.add(new Song(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.getLong(4), cursor.getLong(5), cursor.getInt(6), cursor.getString(7)));
            }
            cursor.close();
        }
        return songs;
    }

    private static Song first(ArrayList<Song> songs) {
        return songs.isEmpty() ? null : songs.get(0);
    }
}
