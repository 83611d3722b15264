/*
 * Lists the songs of the source named by EXTRA_SOURCE. onCreate sets the title from the source,
 * and once storage read access exists, loadSongs starts the runner that fills the list. Those
 * runners work through the static accessors, which give them the context and the recycler view and
 * a place to store the adapter before showList attaches it. For a playlist the options menu adds a
 * clear item that first shows a confirmation dialog.
 */
package com.zallalor.timber.activities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.brinedor.mp3.music.player.R;
import com.zallalor.timber.adapters.SongsListAdapter;

import unnamed.ConfirmDialog;
import unnamed.LoadAllSongsRunner;
import unnamed.PermissionHelper;
import unnamed.PlaylistDetailCallbacks;
import unnamed.PlaylistDividerRunner;
import unnamed.PlaylistSongsRunner;
import unnamed.PlaylistStoragePermissionClickListener;
import unnamed.RecentSongsRunner;
import unnamed.TopTracksRunner;

/**
 * The songs of one source: a playlist (playlist_id), all songs, top tracks or recently played.
 */
public class PlaylistDetailActivity extends BaseActivity {
    /**
     * Sources compared with equals against the EXTRA_SOURCE value; anything not matching the three
     * built-in ones is handled as a playlist.
     */
    public static final String EXTRA_SOURCE = "playlist_source";
    public static final String SOURCE_PLAYLIST = "playlist";
    public static final String SOURCE_ALL_SONGS = "all_songs";
    public static final String SOURCE_TOP_TRACKS = "top_tracks";
    public static final String SOURCE_RECENT = "recently_played";

    public long playlistId;
    /**
     * Differs from MainActivity's code 1; onRequestPermissionsResult here acts only on this value.
     */
    public int storagePermissionRequestCode = 2;
    private String source;
    private RecyclerView recyclerView;
    private SongsListAdapter adapter;
    private View permissionView;

    public static Context getContext(PlaylistDetailActivity activity) {
        return activity;
    }

    /**
     * Only stores the adapter; it appears in the list only after showList.
     */
    public static void setAdapter(PlaylistDetailActivity activity, SongsListAdapter adapter) {
        activity.adapter = adapter;
    }

    public static void showList(final PlaylistDetailActivity activity) {
        // The adapter is attached on the UI thread, so callers may run on any thread; the runnable
        // reads whichever adapter is stored when it executes.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.recyclerView.setAdapter(activity.adapter);
            }
        });
    }

    public static RecyclerView getRecyclerView(PlaylistDetailActivity activity) {
        return activity.recyclerView;
    }

    /** Removes every member of the playlist from the media store, then reloads the list. */
    public static void clearPlaylist(PlaylistDetailActivity activity) {
        // Deletes the member rows of playlistId on the external volume with no selection, so every
        // member goes, then reloads the now empty list through PlaylistSongsRunner.
        activity.getContentResolver().delete(MediaStore.Audio.Playlists.Members.getContentUri("external", activity.playlistId), null, null);
        new PlaylistSongsRunner(activity).run();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // A null or unknown source is treated as a playlist: the title comes from the
        // playlist_name extra, and loadSongs picks PlaylistSongsRunner.
        source = getIntent().getStringExtra(EXTRA_SOURCE);
        if (SOURCE_ALL_SONGS.equals(source)) {
            setTitle(R.string.all_songs);
        } else if (SOURCE_TOP_TRACKS.equals(source)) {
            setTitle(R.string.top_tracks);
        } else if (SOURCE_RECENT.equals(source)) {
            setTitle(R.string.recently_played);
        } else {
            setTitle(getIntent().getStringExtra("playlist_name"));
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        permissionView = findViewById(R.id.permission_view);
        if (PermissionHelper.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            loadSongs();
        } else {
            permissionView.setVisibility(View.VISIBLE);
            findViewById(R.id.permission_button).setOnClickListener(new PlaylistStoragePermissionClickListener(this));
        }
    }

    private void loadSongs() {
        // The permission view is hidden first, since this also runs when a grant arrives after the
        // view was shown.
        permissionView.setVisibility(View.GONE);
        if (SOURCE_ALL_SONGS.equals(source)) {
            new LoadAllSongsRunner(this).run();
        } else if (SOURCE_TOP_TRACKS.equals(source)) {
            new TopTracksRunner(this).run();
        } else if (SOURCE_RECENT.equals(source)) {
            new RecentSongsRunner(this).run();
        } else {
            new PlaylistSongsRunner(this).run();
        }
        // Runs for every source, after that source's runner.
        new PlaylistDividerRunner(this).run();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant of the first permission under storagePermissionRequestCode loads the songs;
        // otherwise the permission view stays.
        if (requestCode == storagePermissionRequestCode && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadSongs();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Only a media store playlist gets the clear item; the other sources have no member rows
        // to delete.
        if (SOURCE_PLAYLIST.equals(source)) {
            menu.add(Menu.NONE, R.id.action_clear_playlist, Menu.NONE, R.string.clear_playlist);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_clear_playlist) {
            // The clear item only shows a confirmation dialog, with PlaylistDetailCallbacks
            // handling the answer.
            ConfirmDialog.show(this, R.string.clear_playlist_confirm, new PlaylistDetailCallbacks(this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
