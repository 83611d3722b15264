// Stand-in for the host's media store (Robolectric has none): a content provider for the "media"
// authority holding audio rows, playlists and their members in SQLite. Runs and tests register it;
// the app never does.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class MediaStoreProvider extends ContentProvider {
    private static final int AUDIO = 1;
    private static final int PLAYLISTS = 2;
    private static final int MEMBERS = 3;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Only the external volume is matched, so an internal-volume uri, which the platform media
        // store serves, throws in table().
        MATCHER.addURI("media", "external/audio/media", AUDIO);
        MATCHER.addURI("media", "external/audio/playlists", PLAYLISTS);
        MATCHER.addURI("media", "external/audio/playlists/#/members", MEMBERS);
    }

    private SQLiteOpenHelper database;

    @Override
    public boolean onCreate() {
        // A null name gives an in-memory database, so all rows vanish with the provider, while the
        // platform media store keeps them on disk.
        database = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, artist TEXT, album TEXT,"
                        + " album_id INTEGER, artist_id INTEGER, duration INTEGER, _data TEXT, is_music INTEGER DEFAULT 1)");
                db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
                db.execSQL("CREATE TABLE members (_id INTEGER PRIMARY KEY AUTOINCREMENT, playlist_id INTEGER,"
                        + " audio_id INTEGER, play_order INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static String table(Uri uri) {
        switch (MATCHER.match(uri)) {
            case AUDIO:
                return "audio";
            case PLAYLISTS:
                return "playlists";
            case MEMBERS:
                return "members";
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
    }

    /** A members uri limits the selection to its playlist. */
    private static String selection(Uri uri, String selection) {
        if (MATCHER.match(uri) != MEMBERS) {
            return selection;
        }
        return "playlist_id=?" + (selection == null ? "" : " AND (" + selection + ")");
    }

    private static String[] selectionArgs(Uri uri, String[] args) {
        if (MATCHER.match(uri) != MEMBERS) {
            return args;
        }
        String[] all = new String[args == null ? 1 : args.length + 1];
        all[0] = uri.getPathSegments().get(3);
        if (args != null) {
            System.arraycopy(args, 0, all, 1, args.length);
        }
        return all;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(MATCHER.match(uri) == MEMBERS ? "members JOIN audio ON audio._id = members.audio_id" : table(uri));
        return builder.query(database.getReadableDatabase(), projection, selection(uri, selection),
                selectionArgs(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        if (MATCHER.match(uri) == MEMBERS) {
            row.put("playlist_id", Long.parseLong(uri.getPathSegments().get(3)));
        }
        return ContentUris.withAppendedId(uri, database.getWritableDatabase().insert(table(uri), null, row));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return database.getWritableDatabase().delete(table(uri), selection(uri, selection), selectionArgs(uri, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return database.getWritableDatabase().update(table(uri), values, selection(uri, selection), selectionArgs(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        // Always null here, while the platform media store gives a MIME type for its audio and
        // playlist uris.
        return null;
    }
}
