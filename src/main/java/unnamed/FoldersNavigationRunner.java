/*
 * Marks the folder item as checked in the main activity's navigation drawer, then shows a new
 * FilesFoldersFragment in the fragment container.
 */
package unnamed;

import com.brinedor.mp3.music.player.R;
import com.zallalor.timber.activities.MainActivity;
import com.zallalor.timber.fragments.FilesFoldersFragment;

public class FoldersNavigationRunner
        implements Runnable {
    final MainActivity mainActivity;

    public FoldersNavigationRunner(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void run() {
        mainActivity.navigationView.getMenu().findItem(R.id.nav_folder).setChecked(true);
        FilesFoldersFragment filesFoldersFragment = new FilesFoldersFragment();
        // No back-stack entry is added, so popping the back stack does not bring back the replaced
        // fragment.
        mainActivity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, filesFoldersFragment).commit();
    }
}
