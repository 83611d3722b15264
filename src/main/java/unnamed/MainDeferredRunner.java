/*
 * Forwards to whatever Runnable the main activity's deferredRunner field holds at the moment run
 * is called, not the one it held at construction.
 */
package unnamed;

import com.zallalor.timber.activities.MainActivity;

public class MainDeferredRunner
        implements Runnable {
    final MainActivity mainActivity;

    public MainDeferredRunner(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void run() {
        mainActivity.deferredRunner.run();
    }
}
