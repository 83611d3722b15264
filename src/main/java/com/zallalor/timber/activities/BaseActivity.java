/*
 * Connects an activity to the music playback service and relays playback events to registered
 * listeners. onCreate binds through PlayerController, and the binder is stored in the static
 * PlayerController.service once the connection arrives. A PlaybackStatusReceiver built around this
 * activity is registered for the app's playback broadcasts only between onStart and onStop. The
 * MusicStateListener callbacks are forwarded in order to every listener added with addListener.
 * The activity also supplies the shared main options menu and its item handling.
 */
package com.zallalor.timber.activities;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;

import com.afollestad.appthemeengine.ATE;
import com.brinedor.mp3.music.player.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zallalor.timber.utils.TimberUtils;

import java.util.ArrayList;

import unnamed.BasePanelSlideListener;
import unnamed.MusicServiceStub;
import unnamed.MusicStateListener;
import unnamed.NavigationUtils;
import unnamed.PlaybackStatusReceiver;
import unnamed.PlayerController;
import unnamed.ServiceToken;
import unnamed.ShuffleRunnable;

public class BaseActivity extends BaseThemedActivity implements ServiceConnection, MusicStateListener {
    /**
     * Dispatch runs in insertion order. add does not check for duplicates, so a listener added
     * twice is called twice. remove drops only its first occurrence. The list is emptied in
     * onDestroy.
     */
    private final ArrayList<MusicStateListener> listeners = new ArrayList<>();
    private ServiceToken serviceToken;
    private PlaybackStatusReceiver playstateReceiver;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The token is kept so that onDestroy can unbind. PlayerController.service stays unset
        // until onServiceConnected runs, which happens later and asynchronously.
        serviceToken = PlayerController.bindToService(this, this);
        playstateReceiver = new PlaybackStatusReceiver(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter f = new IntentFilter();
        f.addAction("com.zallalor.timber.playstatechanged");
        f.addAction("com.zallalor.timber.metachanged");
        f.addAction("com.zallalor.timber.refresh");
        f.addAction("com.zallalor.timber.playlistchanged");
        f.addAction("com.zallalor.timber.trackerror");
        // Registration here is paired with the unregister in onStop, so broadcasts sent while the
        // activity is stopped are never received.
        registerReceiver(playstateReceiver, f);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // unregisterReceiver throws if the receiver is not currently registered. Any throwable is
        // swallowed here; onStart registers it again.
        try {
            unregisterReceiver(playstateReceiver);
        } catch (final Throwable t) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This makes up for broadcasts missed while stopped: every return to the foreground pushes
        // a metadata refresh to all listeners.
        onMetaChanged();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The interface is stored in a static field, so every caller of PlayerController shares
        // it. The refresh follows because track data can only be read from this point on.
        PlayerController.service = MusicServiceStub.asInterface(service);
        onMetaChanged();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        PlayerController.service = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serviceToken != null) {
            PlayerController.unbindFromService(serviceToken);
            // Clearing the token means the unbind runs at most once.
            serviceToken = null;
        }
        listeners.clear();
    }

    @Override
    public void onMetaChanged() {
        // Null entries are skipped, although addListener never stores null. A listener that adds
        // or removes listeners during this loop makes the ArrayList iterator throw
        // ConcurrentModificationException.
        for (MusicStateListener listener : listeners) {
            if (listener != null) {
                listener.onMetaChanged();
            }
        }
    }

    @Override
    public void restartLoader() {
        for (MusicStateListener listener : listeners) {
            if (listener != null) {
                listener.restartLoader();
            }
        }
    }

    @Override
    public void onPlaylistChanged() {
        for (MusicStateListener listener : listeners) {
            if (listener != null) {
                listener.onPlaylistChanged();
            }
        }
    }

    public void addListener(MusicStateListener listener) {
        // Adding the activity to its own list would recurse without end: onMetaChanged would call
        // itself through the loop until the stack overflows.
        if (listener == this) {
            throw new UnsupportedOperationException("Override the method, edon't add a listenr");
        }
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(MusicStateListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The equalizer item is removed on devices where TimberUtils reports none, so its case
        // below is only reachable when one exists.
        if (!TimberUtils.hasEqualizer(this)) {
            menu.removeItem(R.id.action_equalizer);
        }
        ATE.applyMenu(this, getATEKey(), menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home button behaves like the back key.
                super.onBackPressed();
                break;
            case R.id.action_shuffle:
                // The shuffle work runs 80 ms later on the main thread, through a Handler created
                // on the thread that delivers menu events.
                new Handler().postDelayed(new ShuffleRunnable(this), 80);
                break;
            case R.id.action_equalizer:
                NavigationUtils.openEqualizer(this);
                break;
            case R.id.action_settings:
                NavigationUtils.openSettings(this);
                break;
            case R.id.action_search:
                NavigationUtils.openSearch(this);
                break;
            default:
                // Ids not listed here go to the superclass, and its result is returned as-is.
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    public void attachPanelListener(SlidingUpPanelLayout slidingUpPanelLayout){
        // This replaces any slide listener already set on the panel.
        slidingUpPanelLayout.setPanelSlideListener(new BasePanelSlideListener(this));
    }
}
