/*
 * Checks ScreenLockActivity: the clock and date, track info that follows PlayerController, the
 * delayed control buttons, swipe-to-dismiss, the back key, the close-system-dialogs broadcast, and
 * the ad panel driven by AdManager config. Every test seeds two songs after Host.start and gets a
 * fresh activity from lockScreen. lockScreen idles the main looper once so that work posted during
 * setup has run.
 */
package com.zallalor.timber.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.mp3.music.player.R;
import com.zallalor.timber.timely.TimelyView;
import com.zallalor.timber.widgets.PlayPauseButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.InvalidParameterException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import host.Host;
import unnamed.AdManager;
import unnamed.DisplayUtils;
import unnamed.PlayerController;
import unnamed.SongLoader;

@RunWith(RobolectricTestRunner.class)
public class ScreenLockActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.start();
        Host.addSong("Alpha", "Ann", "First", 1, 1, "/music/alpha.mp3");
        Host.addSong("Beta", "Bob", "Second", 2, 2, "/music/beta.mp3");
    }

    private ScreenLockActivity lockScreen() {
        ScreenLockActivity activity = Robolectric.buildActivity(ScreenLockActivity.class).setup().get();
        // The condition is true from the start, so waitFor skips its loop and only drains the main
        // looper once.
        Host.waitFor(() -> true);
        return activity;
    }

    private static String text(ScreenLockActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theClockShowsTheTimeAndDateAndTheTrackFollowsThePlayer() {
        ScreenLockActivity activity = lockScreen();
        // Only the first five characters, the hours and minutes, are compared with an "HH:mm"
        // format of now.
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date()), ScreenLockActivity.getCurrentTime(activity).substring(0, 5));
        assertEquals(DateFormat.getDateInstance().format(new Date()), text(activity, R.id.date_text));
        try {
            ((TimelyView) activity.findViewById(R.id.time_hour1)).animate(3, 10);
            throw new AssertionError("10 is no digit");
        } catch (InvalidParameterException expected) {
        }
        // Index 0 of the title-ordered list is Alpha, by Ann.
        PlayerController.playAll(activity, SongLoader.getAllSongs(activity), 0);
        Host.waitFor(() -> true);
        assertEquals("Alpha", text(activity, R.id.song_title));
        assertEquals("Ann", text(activity, R.id.song_singer));
        // The play/pause button reports the playing state after the looper has run.
        assertTrue(((PlayPauseButton) activity.findViewById(R.id.playpause)).isPlayed());
    }

    @Test
    public void theButtonsReachThePlayerAfterAMoment() {
        ScreenLockActivity activity = lockScreen();
        PlayerController.playAll(activity, SongLoader.getAllSongs(activity), 0);
        // A next click does not switch the track at once: right afterwards the player still
        // reports Alpha.
        activity.findViewById(R.id.next).performClick();
        assertEquals("Alpha", PlayerController.getTrackName());
        // Polls for up to 500 rounds of 10 ms until the delayed next lands on Beta.
        Host.waitFor(() -> "Beta".equals(PlayerController.getTrackName()));
        activity.findViewById(R.id.previous).performClick();
        Host.waitFor(() -> "Alpha".equals(PlayerController.getTrackName()));
        assertEquals("Alpha", PlayerController.getTrackName());
        activity.findViewById(R.id.playpausewrapper).performClick();
        // The play/pause wrapper pauses, also after a delay.
        Host.waitFor(() -> !PlayerController.isPlaying());
        assertFalse(PlayerController.isPlaying());
        activity.findViewById(R.id.tv_camera).performClick();
        // The camera button starts an intent identified only by its image-capture action.
        assertEquals("android.media.action.IMAGE_CAPTURE", shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.screen_lock_setting).performClick();
        // The settings button opens SettingsActivity and also finishes the lock screen.
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds an event with down time 0, the current uptime and no meta state, and hands it
     * straight to the view.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void aSwipePastHalfTheWidthClosesTheScreenAndAShortOneSnapsBack() {
        ScreenLockActivity activity = lockScreen();
        View area = activity.findViewById(R.id.slide_area);
        View content = activity.findViewById(R.id.root_view);
        int width = DisplayUtils.getScreenWidth(activity);
        // Down at x 10 then move to x 60 shifts the content by the 50 px difference, seen as its
        // leftMargin.
        touch(area, MotionEvent.ACTION_DOWN, 10, 50);
        touch(area, MotionEvent.ACTION_MOVE, 60, 50);
        assertEquals(50, ((RelativeLayout.LayoutParams) content.getLayoutParams()).leftMargin);
        // Releasing after 50 px, less than half the screen width, snaps the margin back to 0 and
        // keeps the activity open.
        touch(area, MotionEvent.ACTION_UP, 60, 50);
        assertEquals(0, ((RelativeLayout.LayoutParams) content.getLayoutParams()).leftMargin);
        assertFalse(activity.isFinishing());
        // From x 0 to width/2 + 1 passes the halfway mark, for example 241 on a 480 px screen, so
        // the activity finishes.
        touch(area, MotionEvent.ACTION_DOWN, 0, 50);
        touch(area, MotionEvent.ACTION_UP, width / 2 + 1, 50);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backDoesNothingAndClosingSystemDialogsClosesTheScreen() {
        ScreenLockActivity activity = lockScreen();
        // onKeyDown returns true for back, which consumes the key without finishing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
        // The broadcast is delivered when the looper idles, and the receiver finishes the screen.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        Host.waitFor(() -> true);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAdPanelShowsTheAdForTheConfiguredIdAndSlides() {
        // With no lock ad id configured, the panel stays gone.
        assertEquals(View.GONE, lockScreen().findViewById(R.id.lv_ad_gone).getVisibility());

        // Configured before the activity is built, so this placement id is read when the screen
        // opens and is shown as the ad title.
        AdManager.getInstance().setConfig("FBID_LOCK_AD_ID", "lock-placement");
        ScreenLockActivity activity = lockScreen();
        View panel = activity.findViewById(R.id.lv_ad_gone);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("lock-placement", text(activity, R.id.home_fm_ad_title));
        // Dragged by its handle, above the ad.
        touch(panel, MotionEvent.ACTION_DOWN, 10, 5);
        // A 50 px downward drag from y 5 to y 55 leaves the panel's topMargin at 170.
        touch(panel, MotionEvent.ACTION_MOVE, 10, 55);
        assertEquals(170, ((RelativeLayout.LayoutParams) panel.getLayoutParams()).topMargin);
        touch(panel, MotionEvent.ACTION_DOWN, 10, 5);
        // A fresh down followed by a 50 px upward drag leaves the top margin at 0.
        touch(panel, MotionEvent.ACTION_MOVE, 10, -45);
        assertEquals(0, ((RelativeLayout.LayoutParams) panel.getLayoutParams()).topMargin);
    }
}
