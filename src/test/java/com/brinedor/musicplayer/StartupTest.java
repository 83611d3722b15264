/*
 * Covers start-up across the application class, the guide, the splash ad step and the full-screen
 * ad activity. The tests share the application instance and AdManager's singleton. Each test that
 * needs an ad sets the full-ad config first, because an empty value means no ad.
 */
package com.brinedor.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.brinedor.mp3.music.player.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zallalor.timber.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AdManager;
import unnamed.SplashInitRunnable;
import unnamed.ThemePrefs;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startUpWritesTheThemeConfigsOnce() {
        // Robolectric runs the application's onCreate before the test, so the image loader and all
        // four theme configs must already be set up.
        assertTrue(ImageLoader.getInstance().isInited());
        for (String key : new String[]{"light_theme", "dark_theme", "light_theme_notoolbar", "dark_theme_notoolbar"}) {
            assertTrue(ThemePrefs.get(app, key).isConfigured());
        }
        assertEquals(R.style.AppThemeDark, ThemePrefs.get(app, "dark_theme").getStyle());
        ThemePrefs.get(app, "dark_theme").setStyle(R.style.Transparent).commit();
        // A second onCreate must not overwrite a configured theme, so the Transparent style set
        // just above survives.
        app.onCreate();
        assertEquals(R.style.Transparent, ThemePrefs.get(app, "dark_theme").getStyle());
    }

    @Test
    public void theGuideIndicatorFollowsThePageAndTheLastPageLeads() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Building the guide is enough to mark it shown.
        assertTrue(AdManager.isGuideShown(app));
        ViewGroup indicators = (ViewGroup) guide.findViewById(R.id.guide_view_pager_indicators);
        ((ViewPager) guide.findViewById(R.id.guide_view_pager)).setCurrentItem(1);
        assertFalse(indicators.getChildAt(0).isEnabled());
        assertTrue(indicators.getChildAt(1).isEnabled());
        // Reaching position 2 without an earlier drag starts nothing; the jump to the main screen
        // needs a drag state to have been seen.
        guide.onPageScrolled(2, 0, 0);
        assertNull(shadowOf(guide).getNextStartedActivity());
        guide.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
        guide.onPageScrolled(2, 0, 0);
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // A mid-scroll offset after the guide has finished starts nothing further.
        guide.onPageScrolled(2, 0.5f, 100);
        assertNull(shadowOf(guide).getNextStartedActivity());
    }

    @Test
    public void theSplashShowsTheFullAdOnlyOnceOneHasLoaded() {
        // Built but not set up, so only the runnable's own work runs.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        // With an empty full-ad key the runnable starts no activity.
        AdManager.getInstance().setConfig(AdManager.DEFAULT_FULL_AD_KEY, "");
        new SplashInitRunnable(splash).run();
        assertNull(shadowOf(app).getNextStartedActivity());
        AdManager.getInstance().setConfig(AdManager.DEFAULT_FULL_AD_KEY, "full-placement");
        new SplashInitRunnable(splash).run();
        Intent ad = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchFullAdActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("SplashActivity", ad.getStringExtra("EXTRA_FULL_AD_FROM_SOURCE"));
    }

    /**
     * Builds and fully sets up the ad activity with a non-empty placement, an empty ad info extra
     * and the splash as the source.
     */
    private ActivityController<LaunchFullAdActivity> fullAd() {
        AdManager.getInstance().setConfig(AdManager.DEFAULT_FULL_AD_KEY, "full-placement");
        return Robolectric.buildActivity(LaunchFullAdActivity.class, new Intent(app, LaunchFullAdActivity.class)
                .putExtra("EXTRA_FULL_AD_INFO", "").putExtra("EXTRA_FULL_AD_FROM_SOURCE", "SplashActivity")).setup();
    }

    @Test
    public void closeWaitsForTheCountdownThenLeadsToTheMainScreen() {
        LaunchFullAdActivity activity = fullAd().get();
        // An early close is refused with a toast, and the activity stays open.
        activity.findViewById(R.id.btn_cancel).performClick();
        assertEquals("Please wait, I can go in a second.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Three seconds of looper time end the wait, so the second close goes to the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.findViewById(R.id.btn_cancel).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aClickOnTheAdLeavesForTheMainScreenOnPause() {
        ActivityController<LaunchFullAdActivity> controller = fullAd();
        // The title shows the configured placement value.
        assertEquals("full-placement", ((android.widget.TextView) controller.get().findViewById(R.id.title_text)).getText().toString());
        controller.get().findViewById(R.id.parent_view).performClick();
        // Runs what the click posted before pausing, so the pause sees the click's effect.
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing after the click is what starts the main screen here.
        controller.pause();
        assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
