/*
 * Handles any click on its view by calling exitToMain on the stored LaunchFullAdActivity, passing
 * that same activity as the argument.
 */
package unnamed;

import android.view.View;

import com.brinedor.musicplayer.LaunchFullAdActivity;

public class LaunchFullAdClickListener implements View.OnClickListener
{
	final LaunchFullAdActivity activity;
	
	public LaunchFullAdClickListener(LaunchFullAdActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.exitToMain(activity);
	}
}
