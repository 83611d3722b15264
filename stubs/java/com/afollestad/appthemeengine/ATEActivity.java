// Stand-in for the theme engine's ATEActivity (not served by any registry): an AppCompat activity
// that applies the style of its theme config key getATEKey(), or the style of getActivityTheme()
// when it has no key, and recreates itself when its key changed while it was away.
package com.afollestad.appthemeengine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.appthemeengine.customizers.ATEActivityThemeCustomizer;

import unnamed.ThemePrefs;

public class ATEActivity extends AppCompatActivity {
    private String appliedKey;

    @Nullable
    public String getATEKey() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appliedKey = getATEKey();
        if (appliedKey != null) {
            ThemePrefs prefs = ThemePrefs.get(this, appliedKey);
            if (prefs.getStyle() != 0) {
                setTheme(prefs.getStyle());
            }
        } else if (this instanceof ATEActivityThemeCustomizer) {
            setTheme(((ATEActivityThemeCustomizer) this).getActivityTheme());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String key = getATEKey();
        if (key != null && !key.equals(appliedKey) && ThemePrefs.get(this, key).isRecreateOnChange()) {
            recreate();
        }
    }
}
