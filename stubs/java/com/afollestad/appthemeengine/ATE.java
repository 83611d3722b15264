// Stand-in for the theme engine's menu tinter (not served by any registry): tints the icons of a
// menu with the accent colour of a theme key.
package com.afollestad.appthemeengine;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Menu;

import unnamed.ThemePrefs;

public class ATE {
    public static void applyMenu(Activity activity, String key, Menu menu) {
        if (key == null || ThemePrefs.get(activity, key).getAccentColor() == 0) {
            return;
        }
        int color = ContextCompat.getColor(activity, ThemePrefs.get(activity, key).getAccentColor());
        for (int i = 0; i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) {
                icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
