/*
 * Callbacks for one ad load: success carries the loaded ad, failure an error code, and clearing
 * only the type.
 */
package unnamed;

import com.brinedor.ads.wallmode.FotoNativeAd;

/**
 * Receives the result of one native ad load.
 */
public interface NativeAdListener {
    void onAdLoaded(FullAdInfo fullAdInfo, FotoNativeAd.NativeType nativeType);

    void onAdFailed(int errorCode, FotoNativeAd.NativeType nativeType);

    void onAdCleared(FotoNativeAd.NativeType nativeType);
}
