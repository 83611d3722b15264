package unnamed;

import com.zallalor.timber.activities.ScreenLockActivity;

public class ScreenLockPauseRunner
        implements Runnable {
    final ScreenLockActivity lockActivity;

    public ScreenLockPauseRunner(ScreenLockActivity screenLockActivity) {
        lockActivity = screenLockActivity;
    }

    @Override
    public void run() {
        // Toggles playback rather than pausing, so running it while paused resumes playback.
        PlayerController.togglePlayback();
    }
}
