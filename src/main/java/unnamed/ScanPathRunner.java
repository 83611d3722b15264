/*
 * Plays a single path: empties the player queue, adds the path given to setPath, toggles playback,
 * then runs the main activity's refresh runner.
 */
package unnamed;

import com.zallalor.timber.activities.MainActivity;

public class ScanPathRunner
        implements Runnable {
    private String path;
    final MainActivity mainActivity;

    public ScanPathRunner(MainActivity activity) {
        mainActivity = activity;
    }

    /**
     * setPath must be called before run; until then path is null.
     */
    public void setPath(String str) {
        path = str;
    }

    @Override
    public void run() {
        PlayerController.clearQueue();
        PlayerController.addToQueue(path);
        PlayerController.togglePlayback();
        mainActivity.refreshRunner.run();
    }
}
