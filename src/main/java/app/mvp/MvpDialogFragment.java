package app.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.mvp2.Presenter;

/**
 * A dialog fragment with a presenter (its @BindPresenter class): the presenter is attached to this
 * fragment while its view exists, started and stopped with it, and destroyed when the fragment
 * goes for good. presenterDelegate and presenterHolder are the same holder.
 */
public class MvpDialogFragment<P extends Presenter> extends DialogFragment implements MvpView {
    public final PresenterHolder<P> presenterDelegate = PresenterHolder.forView(getClass());
    public final PresenterHolder<P> presenterHolder = presenterDelegate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenterDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenterDelegate.attachView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenterDelegate.start();
    }

    @Override
    public void onStop() {
        presenterDelegate.stop();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        presenterDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        presenterDelegate.detachView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        FragmentActivity activity = getActivity();
        presenterDelegate.destroy(activity == null || !activity.isChangingConfigurations());
        super.onDestroy();
    }

    /**
     * Shows this dialog as a child of the fragment, unless the fragment is gone or its state is
     * already saved.
     */
    public void showIn(Fragment fragment, String tag) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        FragmentManager fm = fragment.getChildFragmentManager();
        if (fm.isStateSaved()) {
            return;
        }
        show(fm, tag);
    }

    /** showIn under the names some callers use. */
    public void show(Fragment fragment, String tag) {
        showIn(fragment, tag);
    }

    public void showSafely(Fragment fragment, String tag) {
        showIn(fragment, tag);
    }

    /**
     * Shows this dialog in the activity, unless the activity is gone or finishing or its state is
     * already saved.
     */
    public void show(FragmentActivity activity, String tag) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.isStateSaved()) {
            return;
        }
        show(fm, tag);
    }
}
