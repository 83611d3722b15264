/*
 * Skips playback to the next track through PlayerController.next when run.
 */
package unnamed;

import com.zallalor.timber.activities.ScreenLockActivity;

public class ScreenLockNextRunner
        implements Runnable {
    final ScreenLockActivity lockActivity;

    public ScreenLockNextRunner(ScreenLockActivity screenLockActivity) {
        lockActivity = screenLockActivity;
    }

    @Override
    public void run() {
        PlayerController.next();
    }
}
