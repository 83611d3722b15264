// Stand-in for the theme engine's ATEActivity (not served by any registry): an AppCompat activity
// that applies the style of its theme config key k(), or the style of g.m() when it has no key,
// and recreates itself when its key changed while it was away.
package com.afollestad.appthemeengine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import unnamed.ThemePrefs;
import unnamed.g;

public class ATEActivity extends AppCompatActivity {
    private String appliedKey;

    @Nullable
    public String k() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appliedKey = k();
        if (appliedKey != null) {
            ThemePrefs prefs = ThemePrefs.get(this, appliedKey);
            if (prefs.getStyle() != 0) {
                setTheme(prefs.getStyle());
            }
        } else if (this instanceof g) {
            setTheme(((g) this).m());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String key = k();
        if (key != null && !key.equals(appliedKey) && ThemePrefs.get(this, key).isRecreateOnChange()) {
            recreate();
        }
    }
}
