package app.usage;

import observers.IndexedObserver;

import app.callback2.CallbackAdapter;
import app.dialog.click.ActionDispatcher;

import contract.RecentAppMainPresenterContract;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import callback.ResultCallback;

public final class ResultObserverBinder implements ResultCallback {
    public final TextView textView;
    public final AppUsageFragment2 fragment;

    public ResultObserverBinder(AppUsageFragment2 fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    /**
     * Expects the presenter as data. All three observers use the fragment's view lifecycle owner,
     * which throws unless the view exists, so this must run while the view is alive.
     */
    @Override
    public void accept(Object data) {
        RecentAppMainPresenterContract mainPresenter = (RecentAppMainPresenterContract) data;
        Fragment fragment = this.fragment;
        mainPresenter.getTimeRangeData().observe(fragment.getViewLifecycleOwner(), new IndexedObserver(1, fragment, textView));
        mainPresenter.getRecordsData().observe(fragment.getViewLifecycleOwner(), new CallbackAdapter(fragment, 12));
        mainPresenter.getStatusData().observe(fragment.getViewLifecycleOwner(), new ActionDispatcher(fragment, 8));
    }
}
