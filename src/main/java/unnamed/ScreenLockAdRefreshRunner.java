/*
 * When posted to the handler, shows the lock screen ad by calling ScreenLockActivity.showAd with
 * true for the listener's activity.
 */
package unnamed;

import com.zallalor.timber.activities.ScreenLockActivity;

class ScreenLockAdRefreshRunner
        implements Runnable {
    final ScreenLockAdListener adListener;

    ScreenLockAdRefreshRunner(ScreenLockAdListener screenLockAdListener) {
        adListener = screenLockAdListener;
    }

    @Override
    public void run() {
        ScreenLockActivity.showAd(adListener.lockActivity, true);
    }
}
