/*
 * Lets the search action view expand freely, and finishes the search activity when the view
 * collapses.
 */
package unnamed;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

import com.zallalor.timber.activities.SearchActivity;

public class SearchExpandListener
        implements MenuItemCompat.OnActionExpandListener {
    final SearchActivity searchActivity;

    public SearchExpandListener(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem actionExpand) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse( MenuItem actionCollapse) {
        searchActivity.finish();
        // Returning false refuses the collapse, and the activity is already finishing at this
        // point.
        return false;
    }
}
