/*
 * Keeps a play count and a last-played time per song id in a local SQLite table. recordPlay adds
 * or bumps a song's row, query returns up to 100 song ids in top or recent order, and clearHistory
 * empties the table. Each call opens its own helper and closes the database before returning.
 */
package com.zallalor.timber.dataloaders;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The play history that the player records: how often each song was played and when it was last
 * played.
 */
public class TopTracksLoader {
    public enum QueryType {
        TopTracks, RecentSongs
    }

    private static class HistoryDatabase extends SQLiteOpenHelper {
        HistoryDatabase(Context context) {
            super(context, "play_history.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // song_id is the primary key, so each song has at most one row.
            db.execSQL("CREATE TABLE history (song_id INTEGER PRIMARY KEY, play_count INTEGER NOT NULL, last_played INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /** A cursor of song ids: most played first, or last played first. */
    public static Cursor query(Context context, QueryType type) {
        // Top tracks break ties in play count by the later play.
        String order = type == QueryType.TopTracks ? "play_count DESC, last_played DESC" : "last_played DESC";
        SQLiteDatabase db = new HistoryDatabase(context).getReadableDatabase();
        // At most 100 rows are read.
        Cursor cursor = db.query("history", new String[]{"song_id"}, null, null, null, null, order, "100");
        // The ids are copied into an in-memory cursor so the result stays usable after the
        // database is closed below.
        MatrixCursor ids = new MatrixCursor(new String[]{"song_id"});
        while (cursor.moveToNext()) {
            ids.addRow(new Object[]{cursor.getLong(0)});
        }
        cursor.close();
        db.close();
        return ids;
    }

    public static void recordPlay(Context context, long songId) {
        SQLiteDatabase db = new HistoryDatabase(context).getWritableDatabase();
        // A first play inserts a zeroed row that the update below raises to a count of 1; for a
        // known song the insert is ignored. Example: if the latest stored time is 5000 and the
        // clock also reads 5000, last_played becomes 5001.
        db.execSQL("INSERT OR IGNORE INTO history (song_id, play_count, last_played) VALUES (?, 0, 0)", new Object[]{songId});
        // Later than every earlier play, even within the same millisecond.
        db.execSQL("UPDATE history SET play_count = play_count + 1, last_played = MAX(?, (SELECT MAX(last_played) + 1 FROM history)) WHERE song_id = ?",
                new Object[]{System.currentTimeMillis(), songId});
        db.close();
    }

    public static void clearHistory(Context context) {
        SQLiteDatabase db = new HistoryDatabase(context).getWritableDatabase();
        db.delete("history", null, null);
        db.close();
    }
}
