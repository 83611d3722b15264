/*
 * Asks the AdManager singleton to show the splash ad when run; the stored activity is never read.
 */
package unnamed;

import com.brinedor.musicplayer.SplashActivity;

public class SplashInitRunnable implements Runnable {
	final SplashActivity activity;

	public SplashInitRunnable(SplashActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run() {	
		AdManager.getInstance().showSplashAd();
	}
}
