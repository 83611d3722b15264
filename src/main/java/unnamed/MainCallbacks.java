/*
 * Answers a confirm-or-cancel prompt for the main activity: confirming clears its data through
 * MainActivity.clearData, and cancelling finishes the activity.
 */
package unnamed;

import com.zallalor.timber.activities.MainActivity;

public class MainCallbacks
        implements ConfirmCancelCallback {
    final MainActivity mainActivity;

    public MainCallbacks(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onConfirm() {
        MainActivity.clearData(mainActivity);
    }

    @Override
    public void onCancel() {
        mainActivity.finish();
    }
}
