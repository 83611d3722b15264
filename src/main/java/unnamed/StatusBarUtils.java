/*
 * Sets the status bar colour from a resource; below API 21, where Window.setStatusBarColor does
 * not exist, it does nothing.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class StatusBarUtils {
    public static void setStatusBarColor(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }
}
