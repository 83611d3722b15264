/*
 * Runs the main activity's nowPlayingRunner first and only then opens NowPlayingActivity, so that
 * runner's work happens before the new screen starts.
 */
package unnamed;

import android.content.Intent;

import com.zallalor.timber.activities.MainActivity;
import com.zallalor.timber.activities.NowPlayingActivity;

public class NowPlayingLauncher
        implements Runnable {
    final MainActivity mainActivity;

    public NowPlayingLauncher(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void run() {
        mainActivity.nowPlayingRunner.run();
        mainActivity.startActivity(new Intent(mainActivity, NowPlayingActivity.class));
    }
}
