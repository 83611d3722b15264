/*
 * Passes every navigation drawer selection to MainActivity.handleNavigationItem.
 */
package unnamed;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

import com.zallalor.timber.activities.MainActivity;

public class MainNavigationListener
        implements NavigationView.OnNavigationItemSelectedListener {
    final MainActivity mainActivity;

    public MainNavigationListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        MainActivity.handleNavigationItem(mainActivity, menuItem);
        // Returning true tells NavigationView to show the item as selected, whatever the handler
        // did with it.
        return true;
    }
}
