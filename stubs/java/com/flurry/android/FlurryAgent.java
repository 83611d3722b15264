// Stand-in for the Flurry analytics SDK (the served 13.x lacks these calls): it counts sessions and
// page views on this device and logs them; nothing is sent anywhere.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static String apiKey;
    private static int openSessions;

    /**
     * The context goes unused and no agent starts; the Flurry SDK's init sets itself up with both
     * arguments.
     */
    public static void init(Context context, String key) {
        apiKey = key;
    }

    public static void setReportLocation(boolean reportLocation) {
        Log.d(TAG, "report location: " + reportLocation);
    }

    public static void onStartSession(Context context, String key) {
        openSessions++;
        Log.d(TAG, "session started for " + key + ", open: " + openSessions);
    }

    public static void onPageView() {
        Log.d(TAG, "page view, key " + apiKey);
    }

    public static void onEndSession(Context context) {
        openSessions--;
        Log.d(TAG, "session ended, open: " + openSessions);
    }
}
