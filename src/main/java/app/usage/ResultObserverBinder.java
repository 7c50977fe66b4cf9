/*
 * Once a presenter arrives through accept, subscribes the fragment to its loading, title and error
 * LiveData; the loading observer is also given the text view. All three use the fragment's view
 * lifecycle owner, so they stop when the view is destroyed, and accept must run while the fragment
 * has a view.
 */
package app.usage;

import observers.IndexedObserver;

import app.callback2.CallbackAdapter;
import app.dialog.click.ActionDispatcher;

import viewmodel.contracts.LiveDataOwnerView;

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

    @Override
    public void accept(Object data) {
        LiveDataOwnerView mainPresenter = (LiveDataOwnerView) data;
        Fragment fragment = this.fragment;
        mainPresenter.getLoadingLiveData().observe(fragment.getViewLifecycleOwner(), new IndexedObserver(1, fragment, textView));
        mainPresenter.getTitleLiveData().observe(fragment.getViewLifecycleOwner(), new CallbackAdapter(fragment, 12));
        mainPresenter.getErrorLiveData().observe(fragment.getViewLifecycleOwner(), new ActionDispatcher(fragment, 8));
    }
}
