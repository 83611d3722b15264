/*
 * Lists three fixed entries followed by the media store's playlists, sorted by name. names holds
 * every label in list order, while playlistIds holds only the playlist ids, offset by the number
 * of fixed entries. A tap turns its position back into either a source or a playlist id and name
 * for PlaylistDetailActivity.
 */
package com.zallalor.timber.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brinedor.mp3.music.player.R;
import com.zallalor.timber.activities.PlaylistDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * All songs, top tracks, recently played, then each playlist of the media store. A tap opens the
 * playlist screen for it.
 */
public class PlaylistFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * This order must match the three fixed labels that onCreateView adds first.
     */
    private static final String[] SOURCES = {PlaylistDetailActivity.SOURCE_ALL_SONGS,
            PlaylistDetailActivity.SOURCE_TOP_TRACKS, PlaylistDetailActivity.SOURCE_RECENT};
    private final List<String> names = new ArrayList<String>();
    private final List<Long> playlistIds = new ArrayList<Long>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        names.add(getString(R.string.all_songs));
        names.add(getString(R.string.top_tracks));
        names.add(getString(R.string.recently_played));
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME}, null, null,
                MediaStore.Audio.Playlists.NAME);
        // A null cursor leaves only the three fixed entries.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                playlistIds.add(cursor.getLong(0));
                names.add(cursor.getString(1));
            }
            cursor.close();
        }
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), PlaylistDetailActivity.class);
        // Positions below 3 pick a fixed source; the later ones are playlists.
        if (position < SOURCES.length) {
            intent.putExtra(PlaylistDetailActivity.EXTRA_SOURCE, SOURCES[position]);
        } else {
            intent.putExtra(PlaylistDetailActivity.EXTRA_SOURCE, PlaylistDetailActivity.SOURCE_PLAYLIST);
            // Example: position 4 takes playlistIds index 1 and its label from names index 4.
            intent.putExtra("playlist_id", playlistIds.get(position - SOURCES.length));
            intent.putExtra("playlist_name", names.get(position));
        }
        startActivity(intent);
    }
}
