/*
 * Searches songs as the user types. The search item is expanded as soon as the menu is built.
 * Every text change replaces the list's adapter with the matches from SongLoader.searchSongs, and
 * a submit is handled exactly like a change.
 */
package com.zallalor.timber.activities;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.brinedor.mp3.music.player.R;
import com.zallalor.timber.adapters.SongsListAdapter;

import java.util.ArrayList;

import unnamed.SearchExpandListener;
import unnamed.Song;
import unnamed.SongLoader;

/**
 * Lists the songs whose title, artist or album holds the typed text. Collapsing the search closes
 * the screen.
 */
public class SearchActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem item = menu.findItem(R.id.menu_search);
        ((SearchView) MenuItemCompat.getActionView(item)).setOnQueryTextListener(this);
        MenuItemCompat.setOnActionExpandListener(item, new SearchExpandListener(this));
        // Expanding at once opens the search field without a tap on the icon.
        item.expandActionView();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Empty text gives an empty list without a query. Any other text builds a fresh adapter,
        // with artists shown, on every change, so nothing carries over from the previous query.
        recyclerView.setAdapter(new SongsListAdapter(this,
                newText.isEmpty() ? new ArrayList<Song>() : SongLoader.searchSongs(this, newText), true));
        return true;
    }
}
