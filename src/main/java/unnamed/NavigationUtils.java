/*
 * Starts the equalizer, settings and search screens from an activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.media.audiofx.AudioEffect;

import com.zallalor.timber.activities.SearchActivity;
import com.zallalor.timber.activities.SettingsActivity;

public class NavigationUtils {
    public static void openEqualizer(Activity activity) {
        Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        // Passes the current player's audio session so the panel attaches to the music being
        // played. The id is 0 when no service is bound or no player exists.
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, PlayerController.getAudioSessionId());
        intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC);
        activity.startActivityForResult(intent, 666);
    }

    public static void openSettings(Activity activity) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    public static void openSearch(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
