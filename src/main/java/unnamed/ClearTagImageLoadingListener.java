/*
 * Reacts only to failed image loads. On a failure it clears the view's R.id.image_loader_url tag,
 * so the view no longer carries the URL that failed. The other callbacks do nothing, and the
 * stored activity is never read.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.brinedor.mp3.music.player.R;
import com.brinedor.musicplayer.LaunchFullAdActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ClearTagImageLoadingListener implements ImageLoadingListener
{
	final LaunchFullAdActivity activity;
	
	public ClearTagImageLoadingListener(LaunchFullAdActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view)
	{
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason)
	{
		// The keyed setTag clears only this key; other tags on the view stay as they are.
		view.setTag(R.id.image_loader_url, null);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	{
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view)
	{
	}
}
