/*
 * Reacts to a new status value for RecentAppLaunchFragment. It writes the value's label, swaps the
 * list for the loading state and calls onRefresh on the activity's presenter. The fragment
 * registers it on the status LiveData in onViewCreated.
 */
package app.tallatra;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;

import java.util.ArrayList;

import app.recentapp.AppFilter;
import viewmodel.contracts.LiveDataOwnerView;
import app.mvp.PresenterHolder;

public final class CountObserver implements Observer {

    public final RecentAppLaunchFragment parent;
    public final TextView countView;

    public CountObserver(RecentAppLaunchFragment recentAppLaunchFragment, TextView textView) {
        this.parent = recentAppLaunchFragment;
        this.countView = textView;
    }

    @Override
    public final void onChanged(Object obj) {
        Integer num = (Integer) obj;
        Context context = this.parent.rootView.getContext();
        this.countView.setText(AppFilter.getLabel(num, context));
        this.parent.loadingView.setVisibility(View.VISIBLE);
        this.parent.emptyView.setVisibility(View.GONE);
        // An empty list is submitted so stale rows disappear while loading. The instanceof check
        // skips the refresh when the fragment is detached, because getActivity then returns null.
        this.parent.adapter.submitList(new ArrayList());
        FragmentActivity activity = this.parent.getActivity();
        if (activity instanceof PresentableBaseActivity) {
            PresenterHolder presenterHolder = ((PresentableBaseActivity) activity).presenterHolder;
            if (presenterHolder.getPresenter() instanceof LiveDataOwnerView) {
                ((LiveDataOwnerView) presenterHolder.getPresenter()).onRefresh();
            }
        }
    }
}
