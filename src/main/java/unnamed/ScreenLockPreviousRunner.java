/*
 * A Runnable holding the lock screen activity, so a previous-track step can be handed to whatever
 * runs it later; each run makes one PlayerController.previous call.
 */
package unnamed;

import com.zallalor.timber.activities.ScreenLockActivity;

public class ScreenLockPreviousRunner
        implements Runnable {
    final ScreenLockActivity lockActivity;

    public ScreenLockPreviousRunner(ScreenLockActivity screenLockActivity) {
        lockActivity = screenLockActivity;
    }

    @Override
    public void run() {
        // Plays the previous track, passing the lock screen activity as the context.
        PlayerController.previous(lockActivity, true);
    }
}
