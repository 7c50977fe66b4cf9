/*
 * ViewPager2 callback that swaps GuideActivity's skip and next buttons as pages scroll; the
 * scroll-state and selection callbacks do nothing.
 */
package app.guide;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.welvelix.thvideoplayer.activity.Guide.GuideActivity;

public final class GuidePageChangeListener extends ViewPager2.OnPageChangeCallback {
	public final GuideActivity activity;
	
	public GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPix) {
		// Runs on every scroll frame with position as the first visible page, so with three pages
		// the swap happens at position 2; a null adapter counts as not last.
		GuideActivity aty = activity;
		// on the last page the skip button gives way to the next button
		if(aty.viewPager.getAdapter() !=null && position ==aty.viewPager.getAdapter().getItemCount() -1) {
			aty.skipButton.setVisibility(View.GONE);
			aty.nextButton.setVisibility(View.VISIBLE);
		}else {
			aty.skipButton.setVisibility(View.VISIBLE);
			aty.nextButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {}
	
	@Override
	public void onPageSelected(int position) {}
}
