/*
 * Holds two in-memory switches that are never persisted, loads the settings screen's XML defaults
 * into the default preferences, and reads the lockscreen preference.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import com.brinedor.mp3.music.player.R;
import com.brinedor.musicplayer.MusicPlayerApp;

/**
 * App-wide settings: the sleep and scrobbling switches, and the defaults of the settings screen.
 */
public class AppSettings {
    private static boolean sleepEnabled;
    private static boolean scrobbling;

    public static void setSleepEnabled(boolean enabled) {
        sleepEnabled = enabled;
    }

    public static void setScrobbling(boolean enabled) {
        scrobbling = enabled;
    }

    public static void loadDefaults() {
        // With false, defaults are written only the first time, so later calls leave alone the
        // values the user has set.
        PreferenceManager.setDefaultValues(MusicPlayerApp.appContext, R.xml.preferences, false);
    }

    public static boolean isLockScreenEnabled(Context context) {
        // Returns true when the user has never changed the setting.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("lockscreen", true);
    }
}
