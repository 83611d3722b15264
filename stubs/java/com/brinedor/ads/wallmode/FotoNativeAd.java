// Stand-in for the native ad SDK (an ad service, not rebuilt here): for a placement id it delivers
// a plain placeholder ad named after that id to its listener; with no id there is no ad.
package com.brinedor.ads.wallmode;

import android.content.Context;
import android.text.TextUtils;

import unnamed.FullAdInfo;
import unnamed.NativeAdListener;

public class FotoNativeAd {
    public enum NativeType {
        FACEBOOK
    }

    public static final int ERROR_NO_FILL = 1001;

    private final Context context;
    private NativeAdListener listener;

    public FotoNativeAd(Context context) {
        this.context = context;
    }

    public void setNativeAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String placementId, NativeType type) {
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(placementId)) {
            listener.onAdFailed(ERROR_NO_FILL, type);
            return;
        }
        FullAdInfo ad = new FullAdInfo();
        ad.title = placementId;
        ad.content = context.getPackageName();
        ad.actionText = "Open";
        listener.onAdLoaded(ad, type);
    }
}
