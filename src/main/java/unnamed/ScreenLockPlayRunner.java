package unnamed;

import com.zallalor.timber.activities.ScreenLockActivity;

public class ScreenLockPlayRunner
        implements Runnable {
    final ScreenLockActivity lockActivity;

    public ScreenLockPlayRunner(ScreenLockActivity screenLockActivity) {
        lockActivity = screenLockActivity;
    }

    @Override
    public void run() {
        // Starts playback, passing the lock screen activity as the context.
        PlayerController.startPlayback(lockActivity, true);
    }
}
