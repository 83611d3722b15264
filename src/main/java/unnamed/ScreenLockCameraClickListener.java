/*
 * On click, opens a camera app through the standard image capture intent and waits for its result
 * under request code 1, which reaches the lock activity's result handling.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zallalor.timber.activities.ScreenLockActivity;

public class ScreenLockCameraClickListener
        implements View.OnClickListener {
    final ScreenLockActivity lockActivity;

    public ScreenLockCameraClickListener(ScreenLockActivity screenLockActivity) {
        lockActivity = screenLockActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        lockActivity.startActivityForResult(intent, 1);
    }
}
