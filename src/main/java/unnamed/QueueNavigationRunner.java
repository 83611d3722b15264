/*
 * Marks the queue item as checked in the main activity's navigation drawer and swaps a fresh
 * QueueFragment into the fragment container.
 */
package unnamed;

import com.brinedor.mp3.music.player.R;
import com.zallalor.timber.activities.MainActivity;
import com.zallalor.timber.fragments.QueueFragment;

public class QueueNavigationRunner
        implements Runnable {
    final MainActivity mainActivity;

    public QueueNavigationRunner(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void run() {
        mainActivity.navigationView.getMenu().findItem(R.id.nav_queue).setChecked(true);
        QueueFragment queueFragment = new QueueFragment();
        // Each run builds a new fragment, so no view state carries over from an earlier queue
        // fragment.
        mainActivity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, queueFragment).commit();
    }
}
