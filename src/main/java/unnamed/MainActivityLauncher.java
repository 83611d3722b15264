/*
 * Moves the splash screen on. It opens MainActivity when AdManager reports the guide as shown and
 * GuideActivity otherwise, then plays the push-left transition and finishes the splash.
 */
package unnamed;

import android.content.Intent;

import com.brinedor.mp3.music.player.R;
import com.brinedor.musicplayer.GuideActivity;
import com.brinedor.musicplayer.SplashActivity;
import com.zallalor.timber.activities.MainActivity;

public class MainActivityLauncher implements Runnable {
	final SplashActivity activity;

	public MainActivityLauncher(SplashActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, AdManager.isGuideShown(activity) ? MainActivity.class : GuideActivity.class);
		activity.startActivity(intent);
		// This call must come right after startActivity for the transition to apply to this
		// launch.
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.hold);
		activity.finish();
	}
}
