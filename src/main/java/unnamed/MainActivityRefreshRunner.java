/*
 * Rebuilds the main activity's navigation drawer from its navigationView, first the menu and then
 * the header.
 */
package unnamed;

import com.zallalor.timber.activities.MainActivity;

public class MainActivityRefreshRunner
        implements Runnable {
    final MainActivity mainActivity;

    public MainActivityRefreshRunner(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void run() {
        MainActivity.updateNavigationMenu(mainActivity, mainActivity.navigationView);
        MainActivity.updateNavigationHeader(mainActivity, mainActivity.navigationView);
    }
}
