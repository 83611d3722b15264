/*
 * Shows a full-screen swipeable guide whose page indicators follow the selected page, and moves on
 * to the main screen when the user drags on the last page. onCreate connects the pager to an
 * adapter built with this activity, and records through AdManager that the guide has been shown.
 * The scroll-state callback keeps the dragging flag in step with the pager. onPageScrolled reads
 * the flag to start MainActivity with a slide-in transition and finish this one.
 */
package com.brinedor.musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.brinedor.mp3.music.player.R;
import com.zallalor.timber.activities.MainActivity;

import unnamed.AdManager;
import unnamed.GuidePagerAdapter;

public class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {


    private ViewPager viewPager = null;
    private GuidePagerAdapter adapter = null;
    private ViewGroup indicatorContainer =null;
    /**
     * Mirrors whether the pager's scroll state is SCROLL_STATE_DRAGGING; onPageScrollStateChanged
     * writes it, and onPageScrolled reads and clears it.
     */
    private boolean dragging = false;

    // lets the pager adapter open the main screen
    public static void launchMainActivity(GuideActivity activity) {
        activity.startMainActivity();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because the framework rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        indicatorContainer = (ViewGroup) findViewById(R.id.guide_view_pager_indicators);
        viewPager = (ViewPager) findViewById(R.id.guide_view_pager);
        adapter = new GuidePagerAdapter(this, this);

        // With no pager in the layout, no page callbacks ever fire and only the first indicator
        // gets set.
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(this);
        }
        // The pager does not report its initial page through onPageSelected, so the first
        // indicator is highlighted here by hand.
        updateIndicators(0);
        AdManager.setGuideShown(this, true);
    }


    /**
     * Enables only the child at index and disables every other one. For example, index 1 with
     * three indicator views enables just the second; an index outside 0 to childCount-1 disables
     * them all.
     */
    private void updateIndicators(int index){
        if(indicatorContainer!=null){
            int childCount = indicatorContainer.getChildCount();
            for(int i=0; i < childCount; i++){
                View childView = indicatorContainer.getChildAt(i);
                if(i == index){
                   childView.setEnabled(true);
                }else{
                    childView.setEnabled(false);
                }
            }

        }
    }




    private void startMainActivity() {
        Intent inten = new Intent(GuideActivity.this, MainActivity.class);
        startActivity(inten);
        overridePendingTransition(R.anim.push_left_in, R.anim.hold);
        // Finishing right after starting drops the guide from the back stack, so Back from the
        // main screen does not return here.
        finish();
    }

    @Override
    public void onPageSelected(int position) {
        updateIndicators(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        System.out.println("onPageScrolled -- "+position + "," + positionOffset + "," + positionOffsetPixels);

        // Only a user drag on the last page opens the main screen, once a drag. Settling after a
        // fling never sets dragging, and an empty adapter gives -1, which no position matches.
        if(dragging && position==adapter.getCount()-1){
           dragging = false;
           startMainActivity();
      }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        System.out.println("onPageScrollStateChanged -- "+state);

        if(state==ViewPager.SCROLL_STATE_DRAGGING){
            dragging = true;
        }else{
            dragging = false;
        }
    }
}
