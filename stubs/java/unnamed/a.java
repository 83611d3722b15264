// Stand-in for the theme engine's menu tinter (not served by any registry): tints the icons of a
// menu with the accent colour of a theme key.
package unnamed;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Menu;

public class a {
    public static void a(Activity activity, String key, Menu menu) {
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
