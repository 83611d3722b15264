/*
 * On every back-stack change, calls onResume on whichever fragment now sits in the main activity's
 * fragment container, so the fragment shown after a pop runs its resume logic again.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import com.brinedor.mp3.music.player.R;
import com.zallalor.timber.activities.MainActivity;

public class BackStackChangeListener
        implements FragmentManager.OnBackStackChangedListener {
    final MainActivity mainActivity;

    public BackStackChangeListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onBackStackChanged() {
        mainActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).onResume();
    }
}
