/*
 * Supplies the guide ViewPager with pages built once in the constructor, one per entry of two
 * parallel resource arrays, each page an inflated cell with an image and a tip text. Only the last
 * page shows its start button, and clicking it calls GuideActivity.launchMainActivity. The stored
 * views are reused: instantiateItem adds a view to the container and returns that view as the page
 * key, destroyItem removes it, and isViewFromObject matches by identity.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.mp3.music.player.R;
import com.brinedor.musicplayer.GuideActivity;

import java.util.ArrayList;
import java.util.List;

public class GuidePagerAdapter extends PagerAdapter implements View.OnClickListener
{
	private List<View> views = null;
	final GuideActivity activity;
	
	public GuidePagerAdapter(GuideActivity activity, Context context)
	{
		super();
		this.activity = activity;
		
		views = new ArrayList<View>();
		// Index i pairs this image with stringResource[i], so adding a page needs an entry in both
		// arrays.
		int[] imageResource = new int[] { R.drawable.guide_image1,
				R.drawable.guide_image2, R.drawable.guide_image3 };

		int[] stringResource = new int[] { R.string.guide_tip_step1,
				R.string.guide_tip_step2, R.string.guide_tip_step3 };
		for (int i = 0; i < imageResource.length; i++)
		{
			// The cell is inflated with no parent; instantiateItem attaches it to the pager later.
			View layout = LayoutInflater.from(context).inflate(
					R.layout.guide_viewpage_cell, null);
			// If inflation gives null, that page is skipped, so getCount can drop below three and
			// later pages shift to lower positions.
			if (layout != null)
			{
				ImageView imageView = (ImageView) layout
						.findViewById(R.id.guide_cell_image);
				imageView.setImageResource(imageResource[i]);

				TextView textView = (TextView) layout
						.findViewById(R.id.guide_cell_text);
				textView.setText(stringResource[i]);
				Button button = (Button) layout
						.findViewById(R.id.guide_cell_btn_start);
				if (button != null)
				{
					// With three pages this is true only for i == 2, the final page.
					if (i == imageResource.length - 1)
					{
						button.setVisibility(View.VISIBLE);
						button.setOnClickListener(this);
					} else
					{
						button.setVisibility(View.GONE);
					}
				}

				views.add(layout);
			}
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		// Removing by position works because the list never changes after construction.
		container.removeView(views.get(position));
	}

	@Override
	public void finishUpdate(ViewGroup container)
	{
		super.finishUpdate(container);
	}

	@Override
	public int getCount()
	{
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		container.addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// Identity comparison holds because instantiateItem returns the stored view itself.
		return view == object;
	}

	@Override
	public void onClick(View v)
	{
		GuideActivity.launchMainActivity(activity);
	}

}
