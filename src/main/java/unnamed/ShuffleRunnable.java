/*
 * A Runnable holding an activity; running it calls PlayerController.shuffleAll with that activity.
 */
package unnamed;

import android.app.Activity;

public class ShuffleRunnable implements Runnable {
    final Activity activity;

    public ShuffleRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PlayerController.shuffleAll(activity);
    }
}
