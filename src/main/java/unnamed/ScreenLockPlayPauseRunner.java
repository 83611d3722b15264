/*
 * A Runnable built with the lock screen activity; each run makes the same PlayerController toggle
 * call, whatever the player's state.
 */
package unnamed;

import com.zallalor.timber.activities.ScreenLockActivity;

public class ScreenLockPlayPauseRunner
        implements Runnable {
    final ScreenLockActivity lockActivity;

    public ScreenLockPlayPauseRunner(ScreenLockActivity screenLockActivity) {
        lockActivity = screenLockActivity;
    }

    @Override
    public void run() {
        // Pauses while playing and resumes while paused.
        PlayerController.togglePlayback();
    }
}
