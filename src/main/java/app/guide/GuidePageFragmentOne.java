/*
 * Fragment for the first guide page; its view is just the inflated fragment_guide_page_one layout.
 */
package app.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import one.browser.video.downloader.web.navigation.R;

public class GuidePageFragmentOne extends Fragment {
	@Nullable
	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater,
	                               @Nullable ViewGroup container,
	                               @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the framework adds the returned view to container itself.
		return inflater.inflate(R.layout.fragment_guide_page_one, container, false);
	}
}
