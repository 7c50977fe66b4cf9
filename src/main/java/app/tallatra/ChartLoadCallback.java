/*
 * Two unrelated callbacks share one pair of untyped fields. As a LiveData observer it expects a
 * ControlsHandler and a TextView; as a cancel listener it expects a CancellableTask and a
 * runnable. The constructor arguments therefore decide which role can run without a
 * ClassCastException.
 */
package app.tallatra;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;

import java.util.ArrayList;

import cancellation.CancellationHandle;
import tasks.CancellableTask;
import app.recentapp.AppFilter;
import viewmodel.contracts.LiveDataOwnerView;
import app.mvp.PresenterHolder;

/**
 * Observes the chart duration type and also serves as a cancel listener
 * that cancels a task and then runs a follow-up action.
 */
public final class ChartLoadCallback implements Observer, CancellationHandle.OnCancelListener {

    public final Object owner;
    public final Object target;

    public ChartLoadCallback(Object obj, Object obj2) {
        this.owner = obj;
        this.target = obj2;
    }

    @Override
    public void onChanged(Object obj) {
        ControlsHandler controlsHandler = (ControlsHandler) this.owner;
        TextView textView = (TextView) this.target;
        // Each new duration value relabels the text view, shows the loading view, hides the empty
        // and error views and clears the list. It then calls onRetry when the host activity's
        // presenter is a LiveDataOwnerView.
        Integer num = (Integer) obj;
        Context context = controlsHandler.rootView.getContext();
        textView.setText(AppFilter.getLabel(num.intValue(), context));
        controlsHandler.loadingView.setVisibility(0);
        controlsHandler.emptyView.setVisibility(8);
        controlsHandler.errorView.setVisibility(8);
        controlsHandler.adapter.submitList(new ArrayList());
        FragmentActivity activity = controlsHandler.getActivity();
        // Nothing is retried when the fragment is detached, since getActivity then returns null,
        // or when the host is not a PresentableBaseActivity.
        if (activity != null && (activity instanceof PresentableBaseActivity)) {
            PresenterHolder presenterHolder = ((PresentableBaseActivity) activity).presenterHolder;
            if (presenterHolder.getPresenter() instanceof LiveDataOwnerView) {
                ((LiveDataOwnerView) presenterHolder.getPresenter()).onRetry();
            }
        }
    }

    @Override
    public void onCancel() {
        CancellableTask task = (CancellableTask) this.owner;
        androidx.fragment.app.j_2 runnable = (androidx.fragment.app.j_2) this.target;
        // The task is cancelled before the follow-up runnable is run.
        task.cancel();
        runnable.run();
    }
}
