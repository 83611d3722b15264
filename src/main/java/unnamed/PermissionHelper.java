/*
 * Keeps the application context so permissions can be checked without an activity, and forwards
 * permission requests to the support library.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks and asks for runtime permissions.
 */
public class PermissionHelper {
    /**
     * Set by init; hasPermission needs init to have run first.
     */
    private static Context context;

    public static void init(Context appContext) {
        // Stores the application context rather than the one passed in, so an activity passed to
        // init is not held.
        context = appContext.getApplicationContext();
    }

    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestPermissions(Activity activity, String permission, int requestCode) {
        // Wraps the single permission in a one-element array.
        requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
