/*
 * Pager adapter whose pages come from a list of Pair entries. Each page's fragment is built by
 * calling the Supplier held as the pair's second element, and the page count is the list size.
 */
package app.recent.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrovio.recentapp.ui.activity.RecentAppMainActivity;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.core.util.Pair;
import androidx.core.util.Supplier;

import java.util.List;

public final class RecentAppPagerAdapter extends FragmentStateAdapter {

	public final List fragmentProviders;

	public RecentAppPagerAdapter(RecentAppMainActivity activity, List providers) {
		super(activity);
		this.fragmentProviders = providers;
	}

	@NonNull
	@Override
	public final Fragment createFragment(int index) {
		// Each entry must be a Pair whose second element is a Supplier returning a Fragment, like
		// the SourceFragmentProvider classes. Otherwise these casts throw ClassCastException.
		return (Fragment) ((Supplier) ((Pair) this.fragmentProviders.get(index)).second).get();
	}

	@Override
	public final int getItemCount() {
		return this.fragmentProviders.size();
	}
}
