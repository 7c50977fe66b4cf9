/*
 * ViewPager2 adapter for three guide pages that returns fragments stored in its public fields
 * rather than creating them, so the owner must assign all three before the pager requests a page.
 */
package app.guide;

import app.compat.LinkOpener;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class GuidePagerAdapter extends FragmentStateAdapter {
	public GuidePageFragmentOne   firstFragment;
	public GuidePageFragmentTwo   secondFragment;
	public GuidePageFragmentThree thirdFragment;
	
	public GuidePagerAdapter(FragmentActivity host) {
		super(host);
	}
	
	@NonNull
	@Override
	public Fragment createFragment(int position) {
		switch (position) {
		case 0:
			return firstFragment;
		case 1:
			return secondFragment;
		case 2:
			return thirdFragment;
		// getItemCount reports 3, so the pager asks only for positions 0 to 2; any other value
		// throws.
		default:
			throw new IllegalArgumentException(LinkOpener.concat(position, "position not supported:"));
		}
	}
	
	@Override
	public int getItemCount() {
		return 3;
	}
}
