/*
 * Refreshes the lock screen clock on each Timer tick; the task runs on the Timer's own thread, not
 * the main thread.
 */
package unnamed;

import com.zallalor.timber.activities.ScreenLockActivity;

import java.util.TimerTask;

public class ScreenLockTimerTask
        extends TimerTask {
    final ScreenLockActivity lockActivity;

    public ScreenLockTimerTask(ScreenLockActivity screenLockActivity) {
        lockActivity = screenLockActivity;
    }

    @Override
    public void run() {
        ScreenLockActivity.refreshClock(lockActivity);
    }
}
