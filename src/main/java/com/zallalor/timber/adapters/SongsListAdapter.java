/*
 * Binds a list of songs to item_song rows. Each ItemHolder registers itself for taps and long
 * presses. When an event fires it looks its song up by current adapter position in the shared
 * list, rather than by the position it was bound at.
 */
package com.zallalor.timber.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinedor.mp3.music.player.R;
import com.brinedor.musicplayer.MediaInfoShowDialog;

import java.util.List;

import unnamed.PlayerController;
import unnamed.Song;

/**
 * A row per song. A tap plays the list from that row; a long press shows the song's file info.
 */
public class SongsListAdapter extends RecyclerView.Adapter<SongsListAdapter.ItemHolder> {
    private final Context context;
    private final List<Song> songs;
    private final boolean showArtist;

    public SongsListAdapter(Context context, List<Song> songs, boolean showArtist) {
        this.context = context;
        // The list is kept as passed, not copied, and the tap handler hands this same list to
        // PlayerController.playAll.
        this.songs = songs;
        this.showArtist = showArtist;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Song song = songs.get(position);
        holder.title.setText(song.title);
        holder.artist.setText(song.artistName);
        // With showArtist false the artist line is removed from the layout, not just left blank.
        holder.artist.setVisibility(showArtist ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        final TextView title;
        final TextView artist;

        ItemHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.song_title);
            artist = (TextView) view.findViewById(R.id.song_singer);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Plays the whole list starting at the tapped row's position.
            PlayerController.playAll(context, songs, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            Bundle args = new Bundle();
            args.putString("filepath", songs.get(getAdapterPosition()).path);
            MediaInfoShowDialog dialog = new MediaInfoShowDialog();
            dialog.setArguments(args);
            // The context must be a FragmentActivity, because the dialog is shown through its
            // support fragment manager under the tag song_info.
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "song_info");
            // Returning true consumes the long press so no click follows it.
            return true;
        }
    }
}
