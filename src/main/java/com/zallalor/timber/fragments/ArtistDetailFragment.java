/*
 * Shows one artist's songs by passing artist_id and the stored id to AlbumDetailFragment.songList,
 * with the artist line hidden.
 */
package com.zallalor.timber.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The songs of one artist.
 */
public class ArtistDetailFragment extends Fragment {

    public static ArtistDetailFragment newInstance(long artistId, boolean useTransition, String transitionName) {
        ArtistDetailFragment fragment = new ArtistDetailFragment();
        Bundle args = new Bundle();
        args.putLong("artist_id", artistId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return AlbumDetailFragment.songList(getActivity(), "artist_id", getArguments().getLong("artist_id"), false);
    }
}
