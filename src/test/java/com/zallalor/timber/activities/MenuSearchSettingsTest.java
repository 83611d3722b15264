/*
 * Tests NowPlayingActivity's options menu, the search screen and the dark theme setting against a
 * host with two songs, Alpha on album Coast and Beta on album Night. Menu clicks go through the
 * activity's shadow, and Host.started names what each click launched.
 */
package com.zallalor.timber.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.audiofx.AudioEffect;
import android.preference.CheckBoxPreference;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import com.brinedor.mp3.music.player.R;
import com.zallalor.timber.utils.Helpers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import host.Host;
import unnamed.PlayerController;

@RunWith(RobolectricTestRunner.class)
public class MenuSearchSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.start();
        Host.addSong("Alpha", "Ann", "Coast", 1, 1, "/music/alpha.mp3");
        // Only Beta matches "night", through its album, so the search test expects one row.
        Host.addSong("Beta", "Bob", "Night", 2, 2, "/music/beta.mp3");
    }

    @Test
    public void eachOptionsMenuItemDoesItsJob() {
        NowPlayingActivity activity = Robolectric.buildActivity(NowPlayingActivity.class).setup().get();
        Host.waitFor(() -> true);
        shadowOf(activity).clickMenuItem(R.id.action_shuffle);
        // Shuffle queues both seeded songs and starts playing; the wait ends once playback is on.
        Host.waitFor(() -> PlayerController.isPlaying());
        assertEquals(2, PlayerController.getQueue().size());
        shadowOf(activity).clickMenuItem(R.id.action_equalizer);
        assertEquals(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL + " null", Host.started(activity));
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), Host.started(activity));
        shadowOf(activity).clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class.getName(), Host.started(activity));
    }

    @Test
    public void theEqualizerIsOfferedOnlyWhenTheDeviceHasOne() {
        NowPlayingActivity activity = Robolectric.buildActivity(NowPlayingActivity.class).setup().get();
        // A fresh MenuBuilder lets the menu be filled by hand and inspected without a toolbar.
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        // No activity resolves the effects panel intent yet, so the item is left out.
        assertNull(menu.findItem(R.id.action_equalizer));
        // The search icon gets a colour filter.
        assertNotNull(menu.findItem(R.id.action_search).getIcon().getColorFilter());

        ResolveInfo panel = new ResolveInfo();
        panel.activityInfo = new ActivityInfo();
        panel.activityInfo.packageName = "com.example.effects";
        panel.activityInfo.name = "Panel";
        // Registering a resolver for that intent makes the equalizer item appear on the next menu
        // build.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL), panel);
        menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.action_equalizer));
    }

    @Test
    public void searchListsMatchingSongsAndCollapsingClosesTheScreen() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Host.waitFor(() -> true);
        MenuItem item = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search);
        // The search action view starts expanded.
        assertTrue(item.isActionViewExpanded());
        ((SearchView) item.getActionView()).setQuery("night", false);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        item.collapseActionView();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDarkThemeSettingReachesTheThemeKeyAndOpenScreens() {
        ActivityController<NowPlayingActivity> controller = Robolectric.buildActivity(NowPlayingActivity.class).setup();
        // The light key is the default while dark_theme is unchecked.
        assertEquals("light_theme", Helpers.getATEKey(app));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((CheckBoxPreference) settings.findPreference("dark_theme")).setChecked(true);
        assertEquals("dark_theme", Helpers.getATEKey(app));
        // Pause and resume plus a short idle let the open screen apply the changed theme.
        controller.pause().resume();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        TypedValue accent = new TypedValue();
        // The accent is read from the activity's current theme, so it shows which theme the screen
        // now uses.
        controller.get().getTheme().resolveAttribute(R.attr.colorAccent, accent, true);
        assertEquals(ContextCompat.getColor(app, R.color.colorAccentDarkDefault), accent.data);
    }
}
