/*
 * Checks the song loaders against the media provider, and the all-songs list in
 * PlaylistDetailActivity: title order, playlist membership, top tracks that drop deleted songs,
 * tap to play, and the long-press info dialog. setUp inserts Beta before Alpha so that insertion
 * order differs from title order. It also adds a non-music row whose title would sort first, so
 * any leak of it shows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brinedor.mp3.music.player.R;
import com.zallalor.timber.activities.PlaylistDetailActivity;
import com.zallalor.timber.dataloaders.TopTracksLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class SongsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private long alpha;
    private long beta;

    @Before
    public void setUp() {
        Host.start();
        // Inserted first, Beta gets the earlier id, so a title-ordered result cannot come from id
        // order.
        beta = Host.addSong("Beta", "Bob", "Second", 2, 2, "/music/beta.mp3");
        alpha = Host.addSong("Alpha", "Ann", "First", 1, 1, "/music/alpha.mp3");
        ContentValues ringtone = new ContentValues();
        ringtone.put("title", "Aardvark ring");
        // is_music 0 marks a non-music row; all-songs must leave it out.
        ringtone.put("is_music", 0);
        app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ringtone);
    }

    @Test
    public void allSongsAreTheMusicRowsInTitleOrder() {
        assertEquals(List.of("Alpha", "Beta"), Host.titles(SongLoader.getAllSongs(app)));
    }

    @Test
    public void aPlaylistListsItsOwnMembersInPlayOrder() {
        long playlist = Host.addPlaylist("Mix", beta, alpha);
        // A second playlist holding Alpha checks that only the asked-for playlist's members are
        // returned.
        Host.addPlaylist("Other", alpha);
        assertEquals(List.of("Beta", "Alpha"), Host.titles(PlaylistSongLoader.getSongs(app, playlist)));
    }

    @Test
    public void topTracksLeaveOutSongsNoLongerOnTheDevice() {
        // One play for Alpha and two for Beta rank Beta first.
        TopTracksLoader.recordPlay(app, alpha);
        TopTracksLoader.recordPlay(app, beta);
        TopTracksLoader.recordPlay(app, beta);
        assertEquals(List.of("Beta", "Alpha"),
                Host.titles(TopTracksSongLoader.getSongs(TopTracksLoader.query(app, TopTracksLoader.QueryType.TopTracks))));
        // The history still holds Beta's plays, but its media row is gone, so the loader leaves it
        // out.
        app.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{String.valueOf(beta)});
        assertEquals(List.of("Alpha"),
                Host.titles(TopTracksSongLoader.getSongs(TopTracksLoader.query(app, TopTracksLoader.QueryType.TopTracks))));
    }

    private RecyclerView songList() {
        // The all-songs source needs no playlist extras. Each call builds a new activity.
        PlaylistDetailActivity activity = Robolectric.buildActivity(PlaylistDetailActivity.class, new Intent(app, PlaylistDetailActivity.class)
                .putExtra(PlaylistDetailActivity.EXTRA_SOURCE, PlaylistDetailActivity.SOURCE_ALL_SONGS)).setup().get();
        RecyclerView list = PlaylistDetailActivity.getRecyclerView(activity);
        // Waits for both songs to be laid out, since loading is asynchronous.
        Host.waitFor(() -> list.getChildCount() == 2);
        return list;
    }

    @Test
    public void aTapPlaysTheListFromThatRow() {
        // Tapping row 1, Beta, queues the whole list and starts playback at that row.
        songList().findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Beta", PlayerController.getTrackName());
        assertEquals(List.of("Alpha", "Beta"), Host.titles(PlayerController.getQueue()));
    }

    @Test
    public void aLongPressShowsTheMetadataOfTheSongsFile() throws Exception {
        // A 1536-byte file, which the dialog shows as 1536 / 1024 = 1.5 KB.
        File file = Files.write(Files.createTempFile("song", ".mp3"), new byte[1536]).toFile();
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        // Points Alpha's _data at the temp file, so its size and metadata come from there.
        app.getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values, "_id=?", new String[]{String.valueOf(alpha)});
        DataSource source = DataSource.toDataSource(file.getPath());
        int[] keys = {MediaMetadataRetriever.METADATA_KEY_TITLE, MediaMetadataRetriever.METADATA_KEY_ARTIST,
                MediaMetadataRetriever.METADATA_KEY_ALBUM, MediaMetadataRetriever.METADATA_KEY_DURATION,
                MediaMetadataRetriever.METADATA_KEY_MIMETYPE, MediaMetadataRetriever.METADATA_KEY_YEAR,
                MediaMetadataRetriever.METADATA_KEY_BITRATE, MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER,
                MediaMetadataRetriever.METADATA_KEY_NUM_TRACKS};
        // Listed in the same order as keys. The duration 215000 ms is 215 s, shown as 3:35.
        String[] values9 = {"Alpha", "Ann", "First", "215000", "audio/mpeg", "1999", "320000", "3", "12"};
        for (int i = 0; i < keys.length; i++) {
            ShadowMediaMetadataRetriever.addMetadata(source, keys[i], values9[i]);
        }
        // Row 0 is Alpha.
        songList().findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        String[] expected = {"Title: Alpha", "Artist: Ann", "Album: First", "Duration: 3:35", "Size: 1.5 KB", "Type: mp3",
                "Year: 1999", "Bit rate: 320000", "Track number: 3", "Track count: 12"};
        int[] ids = {R.id.info_title, R.id.info_artist, R.id.info_album, R.id.info_duration, R.id.info_size, R.id.info_type,
                R.id.info_year, R.id.info_bitrate, R.id.info_track_number, R.id.info_track_count};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], ((TextView) ShadowDialog.getLatestDialog().findViewById(ids[i])).getText().toString());
        }
        Dialog first = ShadowDialog.getLatestDialog();
        songList().findViewHolderForAdapterPosition(1).itemView.performLongClick();
        // Waits for a newer dialog than the first, since the info is read in the background.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != first);
        // Beta's path has no registered metadata, so nothing follows the duration label.
        assertEquals("Duration: ", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.info_duration)).getText().toString());
    }
}
