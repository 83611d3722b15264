// Stand-in for the theme engine's override (not served by any registry): an activity without a
// theme key gives its own style.
package com.afollestad.appthemeengine.customizers;

public interface ATEActivityThemeCustomizer {
    int getActivityTheme();
}
