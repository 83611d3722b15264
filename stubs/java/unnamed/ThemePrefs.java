// Stand-in for the theme engine's config (not served by any registry): the style, colours and flags
// of one theme key, kept in shared preferences.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class ThemePrefs {
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    private ThemePrefs(Context context, String key) {
        prefs = context.getSharedPreferences("theme_" + key, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static ThemePrefs get(Context context, String key) {
        return new ThemePrefs(context, key);
    }

    public boolean isConfigured() {
        return prefs.getBoolean("configured", false);
    }

    public ThemePrefs setStyle(int style) {
        editor.putInt("style", style);
        return this;
    }

    public ThemePrefs setTitleBarColor(int colorRes) {
        editor.putInt("title_bar_color", colorRes);
        return this;
    }

    public ThemePrefs setAccentColor(int colorRes) {
        editor.putInt("accent_color", colorRes);
        return this;
    }

    public ThemePrefs setStatusBarTranslucent(boolean translucent) {
        editor.putBoolean("status_bar_translucent", translucent);
        return this;
    }

    public ThemePrefs setRecreateOnChange(boolean recreate) {
        editor.putBoolean("recreate_on_change", recreate);
        return this;
    }

    public ThemePrefs setToolbarVisible(boolean visible) {
        editor.putBoolean("toolbar_visible", visible);
        return this;
    }

    public void commit() {
        editor.putBoolean("configured", true).commit();
    }

    public int getStyle() {
        return prefs.getInt("style", 0);
    }

    public int getAccentColor() {
        return prefs.getInt("accent_color", 0);
    }

    public boolean isRecreateOnChange() {
        return prefs.getBoolean("recreate_on_change", false);
    }
}
