/*
 * Listens to a sliding-up panel on behalf of one screen. Of the panel's five events only expansion
 * acts, calling the screen's onMetaChanged; the other four are empty.
 */
package unnamed;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zallalor.timber.activities.BaseActivity;

/**
 * Refreshes the screen's current track when the now-playing panel opens.
 */
public class BasePanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
    final BaseActivity activity;

    public BasePanelSlideListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelCollapsed(View panel) {
    }

    @Override
    public void onPanelExpanded(View panel) {
        activity.onMetaChanged();
    }

    @Override
    public void onPanelAnchored(View panel) {
    }

    @Override
    public void onPanelHidden(View panel) {
    }
}
