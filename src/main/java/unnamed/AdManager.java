/*
 * A lazily created singleton that keeps key-value config, the guide flag and the last scan result
 * in one private preferences file, and holds up to two loaded full ads. Creating the instance
 * starts a load for each of the two full-ad keys, using the placement id stored under that key.
 * setConfig on either key saves the new id and loads again. Each load's listener writes its result
 * into its key's slot, and a failure writes null there, so the getters and showSplashAd see null
 * until a load succeeds. The static methods take a context; the instance methods use the
 * application context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.brinedor.ads.wallmode.FotoNativeAd;
import com.brinedor.musicplayer.LaunchFullAdActivity;
import com.brinedor.musicplayer.MusicPlayerApp;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the remote config, the guide flag and the last scan result across starts, and the full
 * ads loaded for the placement ids of the config.
 */
public class AdManager {
    public static final String DEFAULT_FULL_AD_KEY = "FBID_FULL_AD_ID";
    public static final String PARSE_FULL_AD_KEY = "FBID_PARSE_AD_ID";

    private static AdManager instance;
    private FullAdInfo defaultFullAd;
    private FullAdInfo parseFullAd;

    /**
     * Synchronized, so two first callers cannot both create an instance; the two initial loads run
     * only once, at creation.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
            instance.loadFullAd(DEFAULT_FULL_AD_KEY);
            instance.loadFullAd(PARSE_FULL_AD_KEY);
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ad_manager", Context.MODE_PRIVATE);
    }

    public String getConfigString(String key) {
        return prefs(MusicPlayerApp.appContext).getString(key, "");
    }

    public void setConfig(String key, String value) {
        prefs(MusicPlayerApp.appContext).edit().putString(key, value).apply();
        // Only the two full-ad keys trigger a reload; any other key is just stored.
        if (DEFAULT_FULL_AD_KEY.equals(key) || PARSE_FULL_AD_KEY.equals(key)) {
            loadFullAd(key);
        }
    }

    /**
     * The key is captured by the listener, so a result lands in the slot of the key that requested
     * it.
     */
    private void loadFullAd(final String key) {
        FotoNativeAd ad = new FotoNativeAd(MusicPlayerApp.appContext);
        ad.setNativeAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(FullAdInfo fullAdInfo, FotoNativeAd.NativeType nativeType) {
                if (DEFAULT_FULL_AD_KEY.equals(key)) {
                    defaultFullAd = fullAdInfo;
                } else {
                    parseFullAd = fullAdInfo;
                }
            }

            @Override
            public void onAdFailed(int errorCode, FotoNativeAd.NativeType nativeType) {
                // Goes through the loaded path with null, which clears the slot so an earlier ad
                // is not kept after a failed reload.
                onAdLoaded(null, nativeType);
            }

            @Override
            public void onAdCleared(FotoNativeAd.NativeType nativeType) {
            }
        });
        ad.loadAd(getConfigString(key), FotoNativeAd.NativeType.FACEBOOK);
    }

    public FullAdInfo getDefaultFullAd() {
        return defaultFullAd;
    }

    public FullAdInfo getParseFullAd() {
        return parseFullAd;
    }

    /**
     * Opens the full-screen ad from the splash, only when the default full ad has loaded.
     */
    public void showSplashAd() {
        // Nothing opens while the default ad is null, whether it is still loading or its load
        // failed.
        if (defaultFullAd != null) {
            Context context = MusicPlayerApp.appContext;
            Intent intent = new Intent(context, LaunchFullAdActivity.class);
            intent.putExtra("EXTRA_FULL_AD_INFO", "WEBACTIVITY_ONRESUME_SHOW_FULL_AD");
            intent.putExtra("EXTRA_FULL_AD_FROM_SOURCE", "SplashActivity");
            // Needed because the activity is started from the application context, not from an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void setGuideShown(Context context, boolean shown) {
        prefs(context).edit().putBoolean("guide_shown", shown).apply();
    }

    public static boolean isGuideShown(Context context) {
        return prefs(context).getBoolean("guide_shown", false);
    }

    public static void onScanResult(Context context, List<String> folders) {
        // Saves the folders as a JSON array string, replacing any earlier result.
        prefs(context).edit().putString("scan_result", new JSONArray(folders).toString()).apply();
    }

    public static List<String> getScanResult(Context context) {
        List<String> folders = new ArrayList<String>();
        try {
            // With no saved result, the default "[]" parses to an empty list. A malformed value
            // keeps whatever was added before the error.
            JSONArray array = new JSONArray(prefs(context).getString("scan_result", "[]"));
            for (int i = 0; i < array.length(); i++) {
                folders.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return folders;
    }
}
