/*
 * A broadcast receiver tied to one ad screen. Whatever broadcast it receives, it sets that
 * screen's pending-exit flag through the screen's static setter; the intent's contents are not
 * read.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brinedor.musicplayer.LaunchFullAdActivity;

/**
 * A click on the ad marks the ad screen to leave for the main screen when it is paused.
 */
public class AdClickReceiver extends BroadcastReceiver {
    final LaunchFullAdActivity activity;

    public AdClickReceiver(LaunchFullAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LaunchFullAdActivity.setPendingExit(activity, true);
    }
}
