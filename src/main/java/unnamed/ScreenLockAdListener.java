/*
 * Receives native ad results for the lock screen. A loaded ad replaces the activity's current ad,
 * whose view is unregistered and which is destroyed first, and a ScreenLockAdRefreshRunner is then
 * posted to the activity's handler to display the new ad. A failure only sets the first-ad-show
 * flag to true.
 */
package unnamed;

import com.brinedor.ads.wallmode.FotoNativeAd;
import com.zallalor.timber.activities.ScreenLockActivity;

public class ScreenLockAdListener
        implements NativeAdListener {
    final ScreenLockActivity lockActivity;

    public ScreenLockAdListener(ScreenLockActivity screenLockActivity) {
        lockActivity = screenLockActivity;
    }

    @Override
    public void onAdLoaded(FullAdInfo fullAdInfo, FotoNativeAd.NativeType nativeType) {
        ScreenLockActivity.setFirstAdShow(lockActivity, false);
        // The old ad is released before the new one is stored, so at most one native ad stays
        // registered to the view.
        if (ScreenLockActivity.getNativeAd(lockActivity) != null) {
            ScreenLockActivity.getNativeAd(lockActivity).unregisterView();
            ScreenLockActivity.getNativeAd(lockActivity).destroy();
            ScreenLockActivity.setNativeAd(lockActivity, null);
        }
        ScreenLockActivity.setNativeAd(lockActivity, fullAdInfo);
        ScreenLockActivity.getHandler(lockActivity).post(new ScreenLockAdRefreshRunner(this));
    }

    @Override
    public void onAdFailed(int errorCode, FotoNativeAd.NativeType nativeType) {
        ScreenLockActivity.setFirstAdShow(lockActivity, true);
    }

    @Override
    public void onAdCleared(FotoNativeAd.NativeType nativeType) {
    }
}
