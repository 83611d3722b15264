/*
 * Maps the boolean dark_theme setting in the default shared preferences to one of two theme key
 * strings, and uses the light one when the setting is unset.
 */
package com.zallalor.timber.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class Helpers {
    /** The theme config key of the theme chosen in the settings. */
    public static String getATEKey(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dark_theme", false)
                ? "dark_theme" : "light_theme";
    }
}
