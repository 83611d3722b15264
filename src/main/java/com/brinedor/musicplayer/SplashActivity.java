/*
 * Shows a full-screen splash layout. It then posts SplashInitRunnable to run on the main thread
 * once onCreate returns, and posts MainActivityLauncher to run there three seconds later.
 */
package com.brinedor.musicplayer;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.brinedor.mp3.music.player.R;

import unnamed.FullAdInfo;
import unnamed.MainActivityLauncher;
import unnamed.SplashInitRunnable;

/*
* 通过SplashScreen显示UI或者广告界面
* */
public class SplashActivity extends FullActivity {

    private FullAdInfo splashAd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);


        // post defers the runnable to a later pass of the main loop, after the content view has
        // been set.
        new Handler().post(new SplashInitRunnable(SplashActivity.this));
        // The delay is in milliseconds, so 3*1000 means three seconds.
        new Handler().postDelayed(new MainActivityLauncher(SplashActivity.this), 3*1000);

    }
}
