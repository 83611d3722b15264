/*
 * Checks which screen the splash starts and when. screenAfterSplash advances the looper to just
 * before three seconds and then just past them. The guide-shown flag in AdManager chooses between
 * the guide and the main screen.
 */
package com.brinedor.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zallalor.timber.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.AdManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private String screenAfterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 2900 ms then 100 ms: nothing may start before 3000 ms, and something must have started
        // by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensTheGuideOnFirstRunAfterThreeSeconds() {
        assertEquals(GuideActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void opensTheMainScreenOnceTheGuideWasShown() {
        // Set before the splash is built, so the first-run branch is skipped.
        AdManager.setGuideShown(RuntimeEnvironment.getApplication(), true);
        assertEquals(MainActivity.class.getName(), screenAfterSplash());
    }
}
