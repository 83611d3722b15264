/*
 * Carries one ad's texts and image URLs as public fields and ties a single view to the ad.
 * Registering sets a click listener that broadcasts ACTION_FULL_AD_CLICK, limited to this app's
 * package. Unregistering, or destroy, removes that listener and drops the view.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * One loaded ad. A click on the view registered for interaction sends ACTION_FULL_AD_CLICK to this
 * app.
 */
public class FullAdInfo {
    public static final String ACTION_FULL_AD_CLICK = "ACTION_FULL_AD_CLICK";

    public String title;
    public String content;
    public String actionText;
    public String iconUrl;
    public String imageUrl;
    private View registeredView;

    public void registerViewForInteraction(View view) {
        registeredView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setPackage restricts delivery to receivers in this app.
                v.getContext().sendBroadcast(new Intent(ACTION_FULL_AD_CLICK).setPackage(v.getContext().getPackageName()));
            }
        });
    }

    public void unregisterView() {
        if (registeredView != null) {
            registeredView.setOnClickListener(null);
            registeredView = null;
        }
    }

    public void destroy() {
        unregisterView();
    }
}
