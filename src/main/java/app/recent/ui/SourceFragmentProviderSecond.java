/*
 * Used the same way as SourceFragmentProvider. It can serve as the Supplier in a
 * RecentAppPagerAdapter entry, whose createFragment calls get once per page it creates.
 */
package app.recent.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.usage.AppUsageFragment2;
import com.belrovio.recentapp.ui.activity.RecentAppMainActivity;

import androidx.core.util.Supplier;

/**
 * Builds a new AppUsageFragment2 (the screen time page) on every call, tagged with the source.
 */
public final class SourceFragmentProviderSecond implements Supplier {

	public final String source;

	public SourceFragmentProviderSecond(String source) {
		this.source = source;
	}

	@Override
	public final Object get() {
		int requestCode = RecentAppMainActivity.DEFAULT_INDEX;
		Fragment fragment = new AppUsageFragment2();
		Bundle args = new Bundle();
		String source = this.source;
		// A null or empty source adds no "source" key. The fragment still receives a non-null,
		// empty arguments bundle.
		if (!TextUtils.isEmpty(source)) {
			args.putString("source", source);
		}
		fragment.setArguments(args);
		return fragment;
	}
}
