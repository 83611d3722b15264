/*
 * Shows a full-screen ad, picked by the "EXTRA_FULL_AD_INFO" extra, with its icon, image, title,
 * text and action label. Its Close button only shows a wait message until a three-second delay
 * passes. onCreate takes the ad from the AdManager singleton, sizes the image view, loads both
 * images through ImageLoader and hands the root view to the ad. It then registers a receiver for
 * "ACTION_FULL_AD_CLICK", which onDestroy unregisters. The static setPendingExit sets a flag that
 * onResume clears and onPause reads, calling exitToMain when set. exitToMain opens MainActivity
 * only when "EXTRA_FULL_AD_FROM_SOURCE" names the splash screen, and always finishes.
 */
package com.brinedor.musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brinedor.mp3.music.player.R;
import com.zallalor.timber.activities.MainActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import unnamed.AdClickReceiver;
import unnamed.AdManager;
import unnamed.FullAdInfo;
import unnamed.DisplayUtils;
import unnamed.LaunchFullAdClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;

public class LaunchFullAdActivity extends FullActivity {


    /**
     * May be null when AdManager has no ad to give; every use in this class checks it first.
     */
    private FullAdInfo adInfo;

    /**
     * Delay before Close gets its new listener; 3 becomes 3000 ms in postDelayed.
     */
    private int countdownSeconds = 3;
    private TextView cancelButton = null;
    private ImageView iconView = null;
    private ImageView adImageView = null;
    private TextView titleView = null;
    private TextView contentView = null;
    private TextView actionView = null;

    /**
     * Set from outside through setPendingExit, reset on every onResume, and read in onPause.
     */
    private boolean pendingExit = false;


    /**
     * Created together with the activity; this same instance must be passed to both
     * registerReceiver and unregisterReceiver so that the pair match.
     */
    private BroadcastReceiver adClickReceiver = new AdClickReceiver(this);

    // lets the click receiver mark the activity for leaving on pause
    public static boolean setPendingExit(LaunchFullAdActivity activity, boolean pendingExit) {
        activity.pendingExit = pendingExit;
        return pendingExit;
    }

    public void onCreate(android.os.Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent  intent  = this.getIntent();
        String  sourceStr = intent.getStringExtra("EXTRA_FULL_AD_INFO");
        // Matching ignores case, and any other value, including an unknown one, falls back to the
        // default ad, just like the resume case.
        if(sourceStr.equalsIgnoreCase("WEBACTIVITY_ONRESUME_SHOW_FULL_AD")){
            adInfo = AdManager.getInstance().getDefaultFullAd();
        }else if(sourceStr.equalsIgnoreCase("WEBACTIVITY_CLICK_PARSE_BTN_FULL_AD")){
            adInfo = AdManager.getInstance().getParseFullAd();
        }
        else{
            adInfo = AdManager.getInstance().getDefaultFullAd();
        }

        setContentView(R.layout.activity_launch_full_ad);

        View parentView = findViewById(R.id.parent_view);

        // binding view
        cancelButton = (TextView)findViewById(R.id.btn_cancel);
        iconView = (ImageView)findViewById(R.id.icon_imgview);
        adImageView = (ImageView)findViewById(R.id.ad_img);
        titleView = (TextView)findViewById(R.id.title_text);
        contentView = (TextView)findViewById(R.id.content_text);
        actionView = (TextView)findViewById(R.id.action_text);

        // initialize ad image view
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        ViewGroup.LayoutParams params = adImageView.getLayoutParams();
        // The image spans the screen width less 40 dp, with height kept at 157/300 of the width.
        // For example, a 1080 px screen where 40 dp is 120 px gives width 960 and height
        // 960*157/300 = 502 after integer division.
        params.width = screenWidth - DisplayUtils.dpToPx(this, 40.0F);
        params.height = params.width*157/300;
        // Very narrow widths round the height down to zero or below; for example, width 1 gives
        // 157/300 = 0, so the view falls back to a square.
        if(params.height <= 0){
            params.height = params.width;
        }
        adImageView.setLayoutParams(params);

        //onclick event bind
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The tag stays null until the delayed runnable sets it, so every tap before
                    // then only shows the wait message.
                    if (v.getTag() == null) {
                        Toast.makeText(LaunchFullAdActivity.this, "Please wait, I can go in a second.",
                                Toast.LENGTH_SHORT).show();
                }
            }
        });


        if(adInfo!=null && adInfo.iconUrl!=null && adInfo.iconUrl.length()>0){
            // Cancels any load still pending for this view before starting a new one, so an older
            // request cannot overwrite the new image.
            ImageLoader.getInstance().cancelDisplayTask(iconView);
            ImageLoader.getInstance().displayImage(adInfo.iconUrl, iconView,new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }

        if(adInfo!=null && adInfo.imageUrl!=null && adInfo.imageUrl.length()>0){
            ImageLoader.getInstance().cancelDisplayTask(adImageView);
            ImageLoader.getInstance().displayImage(adInfo.imageUrl, adImageView, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });

        }


        // Setting the label in code overrides whatever text the layout gives the button.
        cancelButton.setText("Close");

        if (adInfo!=null) {
            titleView.setText(adInfo.title);
            contentView.setText(adInfo.content);
            actionView.setText(adInfo.actionText);
            adInfo.registerViewForInteraction(parentView);
        }

        // Paired with unregisterReceiver in onDestroy, which throws if the receiver was never
        // registered, so this call must stay on every path through onCreate.
        registerClickReceiver();

        // After the countdown, Close gets its tag and the listener that leaves this screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelButton.setTag("close");
                cancelButton.setOnClickListener(new LaunchFullAdClickListener(LaunchFullAdActivity.this));
            }
        }, countdownSeconds * 1000);


    }


    /**
     * Goes to MainActivity when the ad was opened from the splash screen, then closes this screen.
     */
    public void exitToMain(Context context) {
        // Reads this activity's own intent; the context argument only serves as the package
        // context for the MainActivity intent.
        Intent intent = getIntent();
        String sourceStr = intent.getStringExtra("EXTRA_FULL_AD_FROM_SOURCE");

        // The comparison ignores case; for any other source the ad screen just finishes without
        // opening MainActivity.
        if (sourceStr.equalsIgnoreCase("SplashActivity")) {
            Intent mainIntent = new Intent(context, MainActivity.class);
            startActivity(mainIntent);
            overridePendingTransition(R.anim.push_left_in, R.anim.hold);
        }
        finish();
    }


    private void registerClickReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_FULL_AD_CLICK");
        registerReceiver(adClickReceiver, intentFilter);

    }

    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no ad-click broadcast reaches an activity that
        // is being torn down.
        unregisterReceiver(adClickReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pendingExit) {
            exitToMain(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag each time the activity comes to the front, so a mark only affects the
        // next pause within the same stay in the foreground.
        pendingExit = false;
    }
}
