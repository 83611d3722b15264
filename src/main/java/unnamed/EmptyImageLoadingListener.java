package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.brinedor.musicplayer.LaunchFullAdActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Every callback does nothing and activity is never read. The class only satisfies the agb
 * interface.
 */
public class EmptyImageLoadingListener implements agb
{
	final LaunchFullAdActivity activity;
	
	public EmptyImageLoadingListener(LaunchFullAdActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void a(String imageUri, View view)
	{
	}

	@Override
	public void a(String imageUri, View view,
			FailReason failReason)
	{
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage)
	{
	}

	@Override
	public void b(String imageUri, View view)
	{
	}

}
