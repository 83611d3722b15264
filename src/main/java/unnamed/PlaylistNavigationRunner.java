/*
 * Checks the playlists item in the main activity's navigation drawer, then replaces the fragment
 * container's content with a new PlaylistFragment.
 */
package unnamed;

import com.brinedor.mp3.music.player.R;
import com.zallalor.timber.activities.MainActivity;
import com.zallalor.timber.fragments.PlaylistFragment;

public class PlaylistNavigationRunner
        implements Runnable {
    final MainActivity mainActivity;

    public PlaylistNavigationRunner(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void run() {
        // The check mark is set at once, while commit only schedules the fragment swap for a later
        // pass of the main thread.
        mainActivity.navigationView.getMenu().findItem(R.id.nav_playlists).setChecked(true);
        PlaylistFragment playlistFragment = new PlaylistFragment();
        mainActivity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, playlistFragment).commit();
    }
}
