package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zallalor.timber.activities.ScreenLockActivity;

public class ScreenLockTouchListener
        implements View.OnTouchListener {
    final ScreenLockActivity lockActivity;

    public ScreenLockTouchListener(ScreenLockActivity screenLockActivity) {
        lockActivity = screenLockActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Records the ad's current top margin and the Y where the touch started.
            case MotionEvent.ACTION_DOWN:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ScreenLockActivity.getAdLayout(lockActivity).getLayoutParams();
                ScreenLockActivity.setTopOffset(lockActivity, layoutParams.topMargin);
                ScreenLockActivity.setSlideOffset(lockActivity, (int) motionEvent.getY());
                ScreenLockActivity.setBottomOffset(lockActivity, (int) motionEvent.getY());
                break;
            // With a top offset of 0 and a start Y of 100, moving to Y 150 gives a slide of 50,
            // which is more than 40, so 170 is applied.
            case MotionEvent.ACTION_MOVE:
                int y = (int) motionEvent.getY();
                int slideOffset = y - ScreenLockActivity.getSlideOffset(lockActivity);
                // A top offset of exactly 80 meets neither condition, so it only updates the
                // bottom offset.
                if (ScreenLockActivity.getTopOffset(lockActivity) < 80 && slideOffset > 40) {
                    ScreenLockActivity.applyAdMargins(lockActivity, 170);
                    break;
                } else if (ScreenLockActivity.getTopOffset(lockActivity) > 80 && slideOffset < -40) {
                    ScreenLockActivity.applyAdMargins(lockActivity, 0);
                    break;
                } else {
                    ScreenLockActivity.setBottomOffset(lockActivity, y);
                    break;
                }
        }
        // Always consumes the event; without true on the down event, the move events would not
        // arrive.
        return true;
    }
}
