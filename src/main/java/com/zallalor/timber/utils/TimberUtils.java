/*
 * Two media helpers: one asks the package manager whether any activity answers the audio effect
 * control panel intent, and the other builds the album art content URI for an album id.
 */
package com.zallalor.timber.utils;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.net.Uri;

public class TimberUtils {
    /** Whether any activity on the device handles the audio effect panel. */
    public static boolean hasEqualizer(Context context) {
        Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static Uri getAlbumArtUri(long albumId) {
        // The id becomes the last path segment, so album 42 gives the albumart URI ending in /42.
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }
}
