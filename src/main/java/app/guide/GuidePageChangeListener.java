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
		GuideActivity aty = activity;
		// on the last page swap which of the two views is shown
		if(aty.e.getAdapter() !=null && position ==aty.e.getAdapter().getItemCount() -1) {
			aty.a.setVisibility(View.GONE);
			aty.b.setVisibility(View.VISIBLE);
		}else {
			aty.a.setVisibility(View.VISIBLE);
			aty.b.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {}
	
	@Override
	public void onPageSelected(int position) {}
}
