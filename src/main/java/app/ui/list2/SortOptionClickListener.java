/*
 * Handles a tap on a sort option. It maps the row position to a sort type and tells the
 * SortOptionsFragment's parent fragment and its activity, each only if it implements
 * OnSortSelectedListener. It then dismisses the fragment, and does nothing while the adapter's
 * host is null.
 */
package app.ui.list2;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belnorex.fragments.SortOptionsFragment;

public final class SortOptionClickListener implements View.OnClickListener {

    public final SortTypeAdapter adapter;

    public final int position;

    public SortOptionClickListener(SortTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        com.unity3d.services.core.webview.d_2 host = this.adapter.host;
        if (host != null) {
            int sortType = SortTypeAdapter.sortTypes[this.position];
            SortOptionsFragment sortOptionsFragment = (SortOptionsFragment) host.a;

            Fragment parentFragment = sortOptionsFragment.getParentFragment();
            if (parentFragment instanceof SortOptionsFragment.OnSortSelectedListener) {
                ((SortOptionsFragment.OnSortSelectedListener) parentFragment).onSortSelected(sortType);
            }

            Activity activity = sortOptionsFragment.getActivity();
            if (activity instanceof SortOptionsFragment.OnSortSelectedListener) {
                ((SortOptionsFragment.OnSortSelectedListener) activity).onSortSelected(sortType);
            }

            // dismissAllowingStateLoss dismisses even after the state has been saved, where
            // dismiss would throw.
            sortOptionsFragment.dismissAllowingStateLoss();
        }
    }

}
