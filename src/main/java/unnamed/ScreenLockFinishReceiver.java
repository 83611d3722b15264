/*
 * Closes the lock screen activity on any broadcast it is registered for, ignoring the intent's
 * action and extras.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallalor.timber.activities.ScreenLockActivity;

public class ScreenLockFinishReceiver
        extends BroadcastReceiver {
    final ScreenLockActivity lockActivity;

    public ScreenLockFinishReceiver(ScreenLockActivity screenLockActivity) {
        lockActivity = screenLockActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        lockActivity.finish();
    }
}
