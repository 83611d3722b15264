/*
 * Supplies the theme-engine key from Helpers and reports analytics around the activity lifecycle.
 * An analytics session opens in onStart, each onResume logs a page view, and the session closes in
 * onStop.
 */
package com.zallalor.timber.activities;

import android.support.annotation.Nullable;

import com.afollestad.appthemeengine.ATEActivity;
import com.flurry.android.FlurryAgent;
import com.zallalor.timber.utils.Helpers;

public class BaseThemedActivity extends ATEActivity{

    @Override
    @Nullable
    public String getATEKey() {
        return Helpers.getATEKey(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onResume() {
        super.onResume();
        FlurryAgent.onPageView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}
