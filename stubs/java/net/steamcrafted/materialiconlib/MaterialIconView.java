// Stand-in for the material icon library's view (not served by any registry): an image view that
// shows the drawable its layout gives.
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MaterialIconView extends ImageView {
    /**
     * Icon attributes are ignored, unlike the library view, which draws its icon from them.
     */
    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
