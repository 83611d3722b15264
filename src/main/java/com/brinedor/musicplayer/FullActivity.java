/*
 * Reapplies the full-screen, hidden-navigation and sticky-immersive flags on every resume, so
 * subclasses need no code of their own to keep the system bars hidden.
 */
package com.brinedor.musicplayer;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Base of the full-screen screens: the system bars stay hidden while the screen is shown.
 */
public class FullActivity extends AppCompatActivity {
    @Override
    protected void onResume() {
        super.onResume();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
