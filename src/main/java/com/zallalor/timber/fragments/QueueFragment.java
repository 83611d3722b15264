/*
 * Shows the titles in the play queue and keeps the current track checked. While its view exists,
 * the fragment is registered with its BaseActivity as a music state listener. Queue changes and
 * restartLoader rebuild the list, and meta changes move the check to PlayerController's queue
 * position.
 */
package com.zallalor.timber.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zallalor.timber.activities.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.MusicStateListener;
import unnamed.PlayerController;
import unnamed.Song;

/**
 * The play queue, with the current track marked.
 */
public class QueueFragment extends Fragment implements MusicStateListener {
    private ListView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(getActivity());
        // Single choice means checking the current track unchecks the previous one.
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        ((BaseActivity) getActivity()).addListener(this);
        onPlaylistChanged();
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity hears no broadcast while stopped, so a queue changed meanwhile is read again.
        onPlaylistChanged();
    }

    @Override
    public void onDestroyView() {
        ((BaseActivity) getActivity()).removeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onMetaChanged() {
        list.setItemChecked(PlayerController.getQueuePosition(), true);
    }

    @Override
    public void restartLoader() {
        onPlaylistChanged();
    }

    @Override
    public void onPlaylistChanged() {
        List<String> titles = new ArrayList<String>();
        for (Song song : PlayerController.getQueue()) {
            titles.add(song.title);
        }
        // The activated layout makes the checked row visible; after each rebuild onMetaChanged
        // checks the current position in the new list.
        list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_activated_1, titles));
        onMetaChanged();
    }
}
