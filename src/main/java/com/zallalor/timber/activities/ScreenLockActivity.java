/*
 * Shows a full-screen lock-screen style view with a ticking clock and date, the current track with
 * play/pause/next/previous controls, and a native ad. The window dismisses the keyguard, and a
 * rightward swipe across the slide area finishes the activity. A Timer started in onCreate runs a
 * task every second. Clicks are handed to runners posted on a main-thread Handler, and ad, clock
 * and touch helpers reach private state through the static accessors. The close-system-dialogs
 * receiver and the Timer live from onCreate to onDestroy, while playback events arrive through
 * BaseActivity.
 */
package com.zallalor.timber.activities;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.appthemeengine.customizers.ATEActivityThemeCustomizer;
import com.brinedor.ads.wallmode.FotoNativeAd;
import com.brinedor.mp3.music.player.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zallalor.timber.timely.TimelyView;
import com.zallalor.timber.utils.TimberUtils;
import com.zallalor.timber.widgets.PlayPauseButton;

import java.security.InvalidParameterException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

import net.steamcrafted.materialiconlib.MaterialIconView;

import unnamed.AdManager;
import unnamed.DisplayUtils;
import unnamed.FullAdInfo;
import unnamed.NavigationUtils;
import unnamed.PlayerController;
import unnamed.ScreenLockAdListener;
import unnamed.ScreenLockCameraClickListener;
import unnamed.ScreenLockClockRunner;
import unnamed.ScreenLockFinishReceiver;
import unnamed.ScreenLockNextRunner;
import unnamed.ScreenLockPlayPauseRunner;
import unnamed.ScreenLockPreviousRunner;
import unnamed.ScreenLockTimerTask;
import unnamed.ScreenLockTouchListener;
import unnamed.StatusBarUtils;

public class ScreenLockActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, ATEActivityThemeCustomizer {
    /**
     * The receiver is registered unconditionally in onCreate and unregistered unconditionally in
     * onDestroy, so it must be set before onDestroy runs.
     */
    private ScreenLockFinishReceiver screenOffReceiver = null;
    private View rootView = null;
    /**
     * Holds the x position, in pixels, of the last ACTION_DOWN on the slide area. It is the origin
     * for the move and release distances in onTouch.
     */
    private int touchDownX = 0;
    private Timer clockTimer = null;
    private Handler handler = null;
    private TimelyView hourTens = null;
    private TimelyView hourOnes = null;
    private TimelyView minuteTens = null;
    private TimelyView minuteOnes = null;
    /**
     * Holds the last time string as "HH:mm:ss". updateClock posts a UI update only when the
     * freshly formatted time differs from it, so with the initial value a first call at exactly
     * 00:00:00 posts nothing.
     */
    private String currentTime = "00:00:00";
    private TextView dateText = null;
    private TextView titleText = null;
    private TextView singerText = null;
    private ImageView coverImage = null;
    private PlayPauseButton playPauseButton = null;
    private LinearLayout adLayout = null;
    private LinearLayout touchAdLayout = null;
    private ImageView cameraButton = null;
    /**
     * In the code shown, the three offsets are read and written only through the static accessors.
     */
    private int slideOffset = 0;
    private int topOffset;
    private int bottomOffset;
    private FullAdInfo nativeAd;
    private ImageView adIcon = null;
    private ImageView adImage = null;
    private TextView adTitle = null;
    private TextView adContent = null;
    private TextView adAction = null;
    private boolean firstAdShow = true;
    /**
     * Records the wall-clock milliseconds of the last ad load request. It is set when the request
     * starts, not when an ad arrives.
     */
    private long lastAdTime = 0l;

    // 供监听器、任务等外部类访问的方法
    public static int getSlideOffset(ScreenLockActivity activity) {
        return activity.slideOffset;
    }

    /**
     * Each static setter stores the value and returns it, so helper classes can assign and use the
     * value in one expression.
     */
    public static int setTopOffset(ScreenLockActivity activity, int topOffset) {
        activity.topOffset = topOffset;
        return topOffset;
    }

    public static Handler getHandler(ScreenLockActivity activity) {
        return activity.handler;
    }

    public static LinearLayout getAdLayout(ScreenLockActivity activity) {
        return activity.adLayout;
    }

    public static TextView getDateText(ScreenLockActivity activity) {
        return activity.dateText;
    }

    public static TimelyView getHourTens(ScreenLockActivity activity) {
        return activity.hourTens;
    }

    public static FullAdInfo getNativeAd(ScreenLockActivity activity) {
        return activity.nativeAd;
    }

    public static FullAdInfo setNativeAd(ScreenLockActivity activity, FullAdInfo nativeAd) {
        activity.nativeAd = nativeAd;
        return nativeAd;
    }

    public static String getCurrentTime(ScreenLockActivity activity) {
        return activity.currentTime;
    }

    public static String setCurrentTime(ScreenLockActivity activity, String currentTime) {
        activity.currentTime = currentTime;
        return currentTime;
    }

    /**
     * Helpers can call this from the Timer's background thread, because updateClock itself hands
     * view work to the UI thread.
     */
    public static void refreshClock(ScreenLockActivity activity) {
        activity.updateClock();
    }

    public static void applyAdMargins(ScreenLockActivity activity, int tempMargin) {
        activity.setAdMargins(tempMargin);
    }

    /**
     * The flag only decides whether the ad images are also cached on disk.
     */
    public static void showAd(ScreenLockActivity activity, boolean force) {
        activity.renderAd(force);
    }

    public static boolean setFirstAdShow(ScreenLockActivity activity, boolean firstAdShow) {
        activity.firstAdShow = firstAdShow;
        return firstAdShow;
    }

    public static int getTopOffset(ScreenLockActivity activity) {
        return activity.topOffset;
    }

    public static int setSlideOffset(ScreenLockActivity activity, int slideOffset) {
        activity.slideOffset = slideOffset;
        return slideOffset;
    }

    public static TimelyView getHourOnes(ScreenLockActivity activity) {
        return activity.hourOnes;
    }

    public static int setBottomOffset(ScreenLockActivity activity, int bottomOffset) {
        activity.bottomOffset = bottomOffset;
        return bottomOffset;
    }

    public static TimelyView getMinuteTens(ScreenLockActivity activity) {
        return activity.minuteTens;
    }

    public static TimelyView getMinuteOnes(ScreenLockActivity activity) {
        return activity.minuteOnes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With this flag the window dismisses a non-secure keyguard when it is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        setContentView(R.layout.activity_screen_lock);

        StatusBarUtils.setStatusBarColor(this, R.color.transparent);

        // The Handler is created in onCreate on the main thread, so the click runners posted to it
        // run on the UI thread.
        handler = new Handler();

        initView();

        clockTimer = new Timer();
        // With a delay of 0 and a period of 1000, the task first runs immediately and then once
        // per second on the Timer's own background thread.
        clockTimer.schedule(new ScreenLockTimerTask(this), 0, 1000);

        screenOffReceiver = new ScreenLockFinishReceiver(this);
        // The receiver listens for the system broadcast that asks open system dialogs to close.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }


    //初始化所有视图
    @SuppressWarnings("ResourceType")
    private void initView() {
        rootView = findViewById(R.id.root_view);

        View slideArea = findViewById(R.id.slide_area);
        if (slideArea != null) {
            // Only the slide area is wired to onTouch, so swipes anywhere else do not move the
            // content.
            slideArea.setOnTouchListener(this);
        }

        adIcon = (ImageView) findViewById(R.id.home_fm_ad_icon);
        adImage = (ImageView) findViewById(R.id.iv_ad);
        adTitle = (TextView) findViewById(R.id.home_fm_ad_title);
        adContent = (TextView) findViewById(R.id.home_fm_ad_content);
        adAction = (TextView) findViewById(R.id.home_fm_ad_action);

        adLayout = (LinearLayout) findViewById(R.id.lv_ad_gone);
        touchAdLayout = (LinearLayout) findViewById(R.id.touche_ad);
        // Order matters here: every ad view is looked up above, because refreshAd can reach
        // renderAd, which dereferences them all.
        refreshAd();
        if (adLayout != null) {
            attachAdTouchListener();
        }

        cameraButton = (ImageView) findViewById(R.id.tv_camera);
        // This and the next line dereference their views without checks, so the layout must
        // contain tv_camera and screen_lock_setting.
        cameraButton.setOnClickListener(new ScreenLockCameraClickListener(this));
        findViewById(R.id.screen_lock_setting).setOnClickListener(this);

        hourTens = (TimelyView) findViewById(R.id.time_hour1);
        hourOnes = (TimelyView) findViewById(R.id.time_hour2);
        minuteTens = (TimelyView) findViewById(R.id.time_minute1);
        minuteOnes = (TimelyView) findViewById(R.id.time_minute2);
        dateText = (TextView) findViewById(R.id.date_text);

        // This runs only after the four digit views and dateText have been assigned.
        updateClock();

        titleText = (TextView) findViewById(R.id.song_title);
        singerText = (TextView) findViewById(R.id.song_singer);
        coverImage = (ImageView) findViewById(R.id.song_cover);

        playPauseButton = (PlayPauseButton) findViewById(R.id.playpause);
        playPauseButton.setColor(ContextCompat.getColor(this, android.R.color.white));
        MaterialIconView nextButton = (MaterialIconView) findViewById(R.id.next);
        MaterialIconView previousButton = (MaterialIconView) findViewById(R.id.previous);
        View buttonWrapper = findViewById(R.id.playpausewrapper);

        if (buttonWrapper != null) {
            buttonWrapper.setOnClickListener(this);
        }

        if (nextButton != null) {
            nextButton.setOnClickListener(this);
        }

        if (previousButton != null) {
            previousButton.setOnClickListener(this);
        }

        // This must come last, because it uses titleText, singerText, coverImage and
        // playPauseButton, all assigned just above.
        updateNowPlaying();
    }

    private void attachAdTouchListener() {
        adLayout.setOnTouchListener(new ScreenLockTouchListener(this));
    }


    private void setAdMargins(int tempMargin) {

        // The ad row moves vertically without changing height: a top margin of m and a bottom
        // margin of -m. For example, m = 50 moves it 50 px down. The parent must be a
        // RelativeLayout, or the cast throws.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adLayout
                .getLayoutParams();
        layoutParams.topMargin = tempMargin;
        layoutParams.bottomMargin = 0 - tempMargin;
        adLayout.setLayoutParams(layoutParams);
    }

    // 首次直接加载广告，之后超过20秒才重新加载，否则显示已有广告
    public void refreshAd() {
        if (firstAdShow) {
            firstAdShow = false;
            loadFacebookAd();
            lastAdTime = System.currentTimeMillis();
        } else {
            long curTime = System.currentTimeMillis();
            // The comparison is strict. With the last load at t=0, a call at 15000 ms re-renders
            // the current ad, a call at exactly 20000 does the same, and a call at 25000 starts a
            // new load and resets lastAdTime to 25000.
            if ((curTime - lastAdTime) > 20000) {
                lastAdTime = curTime;
                loadFacebookAd();
            } else {
                renderAd(false);
            }
        }

    }

    private void renderAd(boolean force) {
        // Nothing is shown until an ad has been stored through setNativeAd.
        if (nativeAd != null) {
            adLayout.setVisibility(View.VISIBLE);
            // The ad is unregistered before touchAdLayout is registered, because renderAd can run
            // repeatedly for the same ad.
            nativeAd.unregisterView();
            nativeAd.registerViewForInteraction(touchAdLayout);

            adTitle.setText(nativeAd.title);
            adContent.setText(nativeAd.content);
            adAction.setText(nativeAd.actionText);

            String imgUrl = nativeAd.iconUrl;
            // Memory caching is always on. Both a failed download and an empty URI show
            // default_ad_image.
            ImageLoader.getInstance().displayImage(imgUrl, adIcon, new DisplayImageOptions.Builder().cacheInMemory(true)
                    .showImageOnFail(R.drawable.default_ad_image).cacheOnDisk(force).showImageForEmptyUri(R.drawable.default_ad_image).build());
            String adImg = nativeAd.imageUrl;
            ImageLoader.getInstance().displayImage(adImg, adImage, new DisplayImageOptions.Builder().cacheInMemory(true)
                    .showImageOnFail(R.drawable.default_ad_image).cacheOnDisk(force).showImageForEmptyUri(R.drawable.default_ad_image).build());
        }
    }

    private void loadFacebookAd() {
        FotoNativeAd foto = new FotoNativeAd(this);
        foto.setNativeAdListener(new ScreenLockAdListener(this));
        // The placement id comes from the AdManager config. Any loaded ad reaches
        // ScreenLockAdListener, not this method.
        String facebookPlacementId = AdManager.getInstance().getConfigString("FBID_LOCK_AD_ID");
        foto.loadAd(facebookPlacementId, FotoNativeAd.NativeType.FACEBOOK);
    }


    //更新歌曲信息UI
    private void updateNowPlaying() {
        // On first layout the service may not be connected yet. onMetaChanged below re-runs this
        // method once onServiceConnected or onResume fires.
        titleText.setText(PlayerController.getTrackName());
        singerText.setText(PlayerController.getArtistName());

        // The cover is loaded from the album-art URI for the current album id, and default_bg is
        // shown if loading fails.
        ImageLoader.getInstance().displayImage(TimberUtils.getAlbumArtUri(PlayerController.getCurrentAlbumId()).toString(), coverImage, new DisplayImageOptions.Builder().cacheInMemory(true)
                .showImageOnFail(R.drawable.default_bg).build(), null);
        // The button changes, and animates, only when its state disagrees with the player, so
        // repeated refreshes do not replay the animation.
        if (PlayerController.isPlaying()) {
            if (!playPauseButton.isPlayed()) { //正在播放，但按钮不是播放状态
                playPauseButton.setPlayed(true);
                playPauseButton.startAnimation();
            }

        } else { //暂停状态,但按钮为播放状态
            if (playPauseButton.isPlayed()) {
                playPauseButton.setPlayed(false);
                playPauseButton.startAnimation();
            }
        }
    }

    private void setContentMargins(int tempMargin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootView
                .getLayoutParams();
        // The whole content shifts horizontally without changing width: a left margin of x and a
        // right margin of -x. For example, a 120 px drag moves everything 120 px right.
        params.leftMargin = tempMargin;
        params.rightMargin = 0 - tempMargin;
        rootView.setLayoutParams(params);
    }

    private void updateClock() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The 24-hour "HH:mm:ss" string changes every second. The date uses the default locale's
        // date format.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        String timeString = df.format(Calendar.getInstance().getTime());
        String date = SimpleDateFormat.getDateInstance().format(Calendar.getInstance().getTime());
        if (!currentTime.equals(timeString)) {
            // Both strings are handed to the runner, which runs on the UI thread.
            runOnUiThread(new ScreenLockClockRunner(this, timeString, date));
        }
    }

    /**
     * The digit animation lasts 400 ms. If the view rejects the digit pair with
     * InvalidParameterException, the trace is printed and the digit is left unanimated.
     */
    public void animateDigit(TimelyView timely, int before, int after) {
        try {
            ObjectAnimator animator = timely.animate(before, after);
            animator.setDuration(400);
            animator.start();
        } catch (InvalidParameterException ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // This screen's receiver and Timer are released first. The super call then releases the
        // service binding; the playback receiver went in onStop.
        unregisterReceiver(screenOffReceiver);
        if (clockTimer != null) {
            clockTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // ACTION_CANCEL is handled the same way as a release. On a 1080 px wide screen the
                // threshold is 540: a 600 px drag finishes the activity, while a 300 px drag, or
                // any leftward drag, snaps the content back to 0.
                int slideRange = ((int) motionEvent.getX()) - touchDownX;
                if (slideRange < DisplayUtils.getScreenWidth(this) / 2) { // 滑动的距离不足一半时复位

                    setContentMargins(0);
                } else {

                    finish();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) motionEvent.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                int slideOffet = ((int) motionEvent.getX()) - touchDownX;
                // Only rightward drags move the content. A drag back past the start point leaves
                // the content at its last rightward position.
                if(slideOffet > 0){
                    setContentMargins(slideOffet);
                }
                break;
        }
        // Consuming every event, including ACTION_DOWN, keeps the later MOVE and UP events of the
        // gesture coming to this listener.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        switch (keyCode) {
            // The back key is consumed and ignored, so this screen cannot be left with back. Every
            // other key goes to the superclass.
            case KeyEvent.KEYCODE_BACK:
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.screen_lock_setting:
                NavigationUtils.openSettings(this);
                finish();
                break;
            case R.id.previous:
                // Previous, play/pause and next all act after a 200 ms delay through the
                // main-thread Handler.
                handler.postDelayed(new ScreenLockPreviousRunner(this), 200);
                break;
            case R.id.playpausewrapper:
                // The button flips at once for feedback, before the delayed runner acts.
                // updateNowPlaying later brings it back in line with PlayerController.isPlaying if
                // the two differ.
                if (!playPauseButton.isPlayed()) {
                    playPauseButton.setPlayed(true);
                    playPauseButton.startAnimation();
                } else {
                    playPauseButton.setPlayed(false);
                    playPauseButton.startAnimation();
                }
                handler.postDelayed(new ScreenLockPlayPauseRunner(this), 200);
                break;
            case R.id.next:
                handler.postDelayed(new ScreenLockNextRunner(this), 200);
                break;
        }
    }

    @Override
    public void onMetaChanged() {
        // The superclass forwards the event to registered listeners first, and then this screen's
        // own track views are refreshed.
        super.onMetaChanged();
        updateNowPlaying();
    }


    @Override
    public int getActivityTheme() {
        // The transparent style and a null theme-engine key replace the key that
        // BaseThemedActivity derives from Helpers.
        return R.style.Transparent;
    }

    @Nullable
    @Override
    public String getATEKey() {
        return null;
    }


}
