/*
 * Serves as a listener for the Universal Image Loader where a call needs one but no reaction to
 * loading events is wanted.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.brinedor.musicplayer.LaunchFullAdActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Every callback does nothing and activity is never read. The class only satisfies the
 * ImageLoadingListener interface.
 */
public class EmptyImageLoadingListener implements ImageLoadingListener
{
	final LaunchFullAdActivity activity;
	
	/**
	 * A null activity is accepted, because the constructor only stores the reference.
	 */
	public EmptyImageLoadingListener(LaunchFullAdActivity activity)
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
