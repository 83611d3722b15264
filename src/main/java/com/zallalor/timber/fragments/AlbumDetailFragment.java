/*
 * Shows one album's songs in a plain RecyclerView. newInstance stores the album id in the
 * arguments, and onCreateView builds the list through songList, which ArtistDetailFragment also
 * uses.
 */
package com.zallalor.timber.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallalor.timber.adapters.SongsListAdapter;

import unnamed.SongLoader;

/**
 * The songs of one album.
 */
public class AlbumDetailFragment extends Fragment {

    public static AlbumDetailFragment newInstance(long albumId, boolean useTransition, String transitionName) {
        AlbumDetailFragment fragment = new AlbumDetailFragment();
        Bundle args = new Bundle();
        args.putLong("album_id", albumId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return songList(getActivity(), "album_id", getArguments().getLong("album_id"), true);
    }

    /** A list of the songs whose column equals id. */
    static RecyclerView songList(Context context, String column, long id, boolean showArtist) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The selection is the column plus "=?" with the id as its argument; an album id of 42,
        // for example, gives album_id=? with "42". The songs load synchronously while the view is
        // created.
        recyclerView.setAdapter(new SongsListAdapter(context,
                SongLoader.getSongs(context, column + "=?", new String[]{String.valueOf(id)}), showArtist));
        return recyclerView;
    }
}
