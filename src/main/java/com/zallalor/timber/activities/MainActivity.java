/*
 * Hosts the drawer, the toolbar and the now-playing panel, and opens a first page. onCreate wires
 * the views and fetches remote settings. It then either opens the page that the intent's
 * JumpPageType names or shows the permission view until storage read access is granted, after
 * which onRequestPermissionsResult opens it. Drawer taps go through handleNavigationItem, which
 * stores a page runner in deferredRunner and posts it for after the drawer closes. Track changes
 * reach onMetaChanged, which refreshes through refreshRunner and redraws the panel.
 */
package com.zallalor.timber.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.brinedor.mp3.music.player.R;
import com.loopj.android.http.AsyncHttpClient;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zallalor.timber.dataloaders.TopTracksLoader;
import com.zallalor.timber.fragments.FilesFoldersFragment;
import com.zallalor.timber.fragments.PlaylistFragment;
import com.zallalor.timber.fragments.QueueFragment;

import unnamed.AlbumDetailOpener;
import unnamed.ArtistDetailOpener;
import unnamed.BackStackChangeListener;
import unnamed.ConfirmDialog;
import unnamed.FoldersNavigationRunner;
import unnamed.JumpPageTypeMap;
import unnamed.MainActivityRefreshRunner;
import unnamed.MainCallbacks;
import unnamed.MainDeferredRunner;
import unnamed.MainNavigationListener;
import unnamed.NavigationUtils;
import unnamed.NowPlayingLauncher;
import unnamed.PermissionHelper;
import unnamed.PlayerController;
import unnamed.PlaylistNavigationRunner;
import unnamed.QueueNavigationRunner;
import unnamed.SettingsResponseHandler;
import unnamed.StoragePermissionClickListener;

/**
 * The main screen: a drawer of pages, the page the intent's JumpPageType asks for, and the
 * now-playing panel.
 */
public class MainActivity extends BaseActivity {
    /**
     * The pages an intent can ask for through EXTRA_JUMP_PAGE_TYPE; the value is read back with
     * getSerializableExtra and cast, so it must be put in as this enum.
     */
    public enum JumpPageType {
        jpt_songs, jpt_artists, jpt_album, jpt_library, jpt_playlist, jpt_folder, jpt_app_video_editor,
        jpt_app_video_pip_camera, jpt_equalizer, jpt_play_style
    }

    public static final String EXTRA_JUMP_PAGE_TYPE = "JumpPageType";

    public NavigationView navigationView;
    /**
     * The page change chosen from the drawer, or null when the tapped item opens no page; every
     * drawer tap resets it first.
     */
    public Runnable deferredRunner;
    public Runnable refreshRunner = new MainActivityRefreshRunner(this);
    /**
     * Marks the now-playing item in the drawer menu; navigationView must already be set, so it can
     * only run after onCreate.
     */
    public Runnable nowPlayingRunner = new Runnable() {
        @Override
        public void run() {
            navigationView.getMenu().findItem(R.id.nav_nowplaying).setChecked(true);
        }
    };
    /**
     * The only request code that onRequestPermissionsResult acts on; results under any other code
     * are ignored.
     */
    public int permissionRequestCode = 1;
    private DrawerLayout drawerLayout;
    private View permissionView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new MainNavigationListener(this));
        attachPanelListener((SlidingUpPanelLayout) findViewById(R.id.sliding_layout));
        findViewById(R.id.playpausewrapper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerController.togglePlayback();
            }
        });
        getSupportFragmentManager().addOnBackStackChangedListener(new BackStackChangeListener(this));

        // The settings URL can be overridden in the default shared preferences, otherwise the
        // string resource supplies it. The request runs asynchronously and its reply goes to
        // SettingsResponseHandler.
        String settingsUrl = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("settings_url", getString(R.string.settings_url));
        new AsyncHttpClient().get(settingsUrl, new SettingsResponseHandler(this));

        permissionView = findViewById(R.id.permission_view);
        // Without storage read access no page is opened here; the permission view stays visible
        // and its button takes over.
        if (PermissionHelper.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openJumpPage();
        } else {
            permissionView.setVisibility(View.VISIBLE);
            findViewById(R.id.permission_button).setOnClickListener(new StoragePermissionClickListener(this));
        }
    }

    /** Shows the page that the intent's JumpPageType asks for; the playlists page by default. */
    private void openJumpPage() {
        permissionView.setVisibility(View.GONE);
        // An intent without the extra falls back to the playlists page.
        JumpPageType type = (JumpPageType) getIntent().getSerializableExtra(EXTRA_JUMP_PAGE_TYPE);
        if (type == null) {
            type = JumpPageType.jpt_playlist;
        }
        // The switch keys on JumpPageTypeMap's entry for the enum's ordinal, not on the ordinal
        // itself. The three cases that return open one page alone. Every other case, and any entry
        // with no case, ends by also running PlaylistNavigationRunner, so the all-songs case, for
        // example, starts PlaylistDetailActivity with the playlists page behind it.
        switch (JumpPageTypeMap.SWITCH_MAP[type.ordinal()]) {
            case 2:
                new ArtistDetailOpener(this).run();
                return;
            case 3:
                new AlbumDetailOpener(this).run();
                return;
            case 6:
                new FoldersNavigationRunner(this).run();
                return;
            case 1:
                startActivity(new Intent(this, PlaylistDetailActivity.class)
                        .putExtra(PlaylistDetailActivity.EXTRA_SOURCE, PlaylistDetailActivity.SOURCE_ALL_SONGS));
                break;
            case 7:
                openStorePage(R.string.app_id_video_editor);
                break;
            case 8:
                openStorePage(R.string.app_id_video_pip_camera);
                break;
            case 9:
                NavigationUtils.openEqualizer(this);
                break;
            case 10:
                new NowPlayingLauncher(this).run();
                break;
        }
        new PlaylistNavigationRunner(this).run();
    }

    private void openStorePage(int appIdRes) {
        // Opens a store listing through a market: URI built from the package name held in the
        // given string resource.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getString(appIdRes))));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant of the first requested permission under permissionRequestCode opens the
        // page; a denial or an empty result leaves the permission view showing.
        if (requestCode == permissionRequestCode && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openJumpPage();
        }
    }

    /**
     * Handles a drawer tap. Page items only store a runner in deferredRunner. Now playing,
     * settings and clear history act at once and leave it null, so nothing is posted for them, and
     * unknown ids also leave it null.
     */
    public static void handleNavigationItem(MainActivity activity, MenuItem menuItem) {
        activity.deferredRunner = null;
        switch (menuItem.getItemId()) {
            case R.id.nav_playlists:
                activity.deferredRunner = new PlaylistNavigationRunner(activity);
                break;
            case R.id.nav_folder:
                activity.deferredRunner = new FoldersNavigationRunner(activity);
                break;
            case R.id.nav_queue:
                activity.deferredRunner = new QueueNavigationRunner(activity);
                break;
            case R.id.nav_nowplaying:
                new NowPlayingLauncher(activity).run();
                break;
            case R.id.nav_settings:
                NavigationUtils.openSettings(activity);
                break;
            case R.id.nav_clear_history:
                ConfirmDialog.show(activity, R.string.clear_history_confirm, new MainCallbacks(activity));
                break;
        }
        // The drawer closes for every item, including those that open another screen.
        activity.drawerLayout.closeDrawers();
        if (activity.deferredRunner != null) {
            // The page changes once the drawer has closed.
            new Handler().postDelayed(new MainDeferredRunner(activity), 350);
        }
    }

    /** Checks the drawer item of the page shown. */
    public static void updateNavigationMenu(MainActivity activity, NavigationView navigationView) {
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Maps the page in fragment_container to its drawer item; any other page, or none, gives
        // 0.
        int itemId = page instanceof PlaylistFragment ? R.id.nav_playlists
                : page instanceof FilesFoldersFragment ? R.id.nav_folder
                : page instanceof QueueFragment ? R.id.nav_queue : 0;
        // With 0 nothing is changed, so the previously checked item stays checked.
        if (itemId != 0) {
            navigationView.getMenu().findItem(itemId).setChecked(true);
        }
    }

    public static void updateNavigationHeader(MainActivity activity, NavigationView navigationView) {
        // Redraws the drawer header with the current track through the same showTrack that the
        // panel uses.
        NowPlayingActivity.showTrack(navigationView.getHeaderView(0));
    }

    /** Clears the play history of top tracks and recently played, then refreshes the pages. */
    public static void clearData(MainActivity activity) {
        // The history is emptied before restartLoader is called, so anything it reloads finds the
        // empty table.
        TopTracksLoader.clearHistory(activity);
        activity.restartLoader();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMetaChanged() {
        super.onMetaChanged();
        refreshRunner.run();
        NowPlayingActivity.showTrack(findViewById(R.id.panel));
    }
}
