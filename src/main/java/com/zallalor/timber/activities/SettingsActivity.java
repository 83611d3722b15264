/*
 * Shows the preference screen defined in R.xml.preferences; the values it writes land in the
 * default shared preferences that the rest of the app reads.
 */
package com.zallalor.timber.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.brinedor.mp3.music.player.R;

/**
 * The settings the app reads: the dark theme (Helpers.getATEKey) and the lock screen player.
 */
public class SettingsActivity extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
