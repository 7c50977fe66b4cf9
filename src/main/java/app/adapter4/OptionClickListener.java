/*
 * Handles a tap on one option row. If the owning adapter has a listener, it maps the row position
 * to an option id and reports that id to the sort fragment's parent fragment and to its activity,
 * each only when it implements SortTypeListener, then dismisses the fragment. OptionListAdapter
 * creates one instance per bound row.
 */
package app.adapter4;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.belnorex.fragments.AlbumSortFragment;

import io.bidmachine.media3.common.AlbumSortOptionListener;

public final class OptionClickListener implements View.OnClickListener {

    public final OptionListAdapter owner;
    /**
     * Row position captured at bind time and used as an index into OPTION_IDS.
     */
    public final int position;

    public OptionClickListener(OptionListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        OptionListAdapter.OptionSelectListener listener = owner.listener;
        if (listener != null) {
            int optionId = OptionListAdapter.OPTION_IDS[position];
            // The listener must be an AlbumSortOptionListener whose field target holds an AlbumSortFragment. Anything else
            // throws ClassCastException.
            AlbumSortFragment f = (AlbumSortFragment)
                    ((AlbumSortOptionListener) listener).target;
            Fragment parentFragment = f.getParentFragment();
            // This is a plain if, not an else-if, so when both the parent fragment and the
            // activity implement the listener, both receive the id.
            if (parentFragment instanceof AlbumSortFragment.SortTypeListener) {
                ((AlbumSortFragment.SortTypeListener) parentFragment)
                        .onSortTypeSelected(optionId);
            } if (f.getActivity() instanceof AlbumSortFragment.SortTypeListener) {
                ((AlbumSortFragment.SortTypeListener) f.getActivity())
                        .onSortTypeSelected(optionId);
            }
            f.dismissAllowingStateLoss();
        }
    }
}
