package app.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import activity.DialogShowDismissDelegate;

import app.mvp2.Presenter;

/**
 * A fragment with a presenter (its @BindPresenter class): the presenter is attached to this
 * fragment while its view exists, started and stopped with it, and destroyed when the fragment
 * goes for good. presenterDelegate and presenterHolder are the same holder.
 */
public class MvpFragment<P extends Presenter> extends Fragment implements MvpView {
    public final PresenterHolder<P> presenterDelegate = PresenterHolder.forView(getClass());
    public final PresenterHolder<P> presenterHolder = presenterDelegate;
    /** The same holder, under the name that the zoom dialogs read. */
    public final PresenterHolder<P> viewHolder = presenterDelegate;
    /** The same holder, under the name that the download cancel dialog reads. */
    public final PresenterHolder<P> delegate = presenterDelegate;
    /** Shows and dismisses this fragment's child dialogs; made on first use. */
    public DialogShowDismissDelegate dialogDelegate;

    /** Shows the dialog as a child of this fragment; once state is saved, the show waits for the next resume. */
    public void showDialogFragment(DialogFragment dialogFragment, String tag) {
        if (dialogDelegate == null) {
            dialogDelegate = new DialogShowDismissDelegate(getChildFragmentManager(), this, requireActivity());
        }
        dialogDelegate.showDialogFragmentSafely(dialogFragment, tag);
    }

    /** Dismisses this fragment's child dialog with the tag, and drops a show of it that still waits. */
    public void dismissDialogFragment(String tag) {
        if (dialogDelegate == null) {
            dialogDelegate = new DialogShowDismissDelegate(getChildFragmentManager(), this, requireActivity());
        }
        dialogDelegate.dismissDialogFragmentSafely(tag);
    }

    /** Runs the runnable when this fragment is next resumed (a tag lets a dismiss drop it). */
    public void runWhenResumed(Runnable runnable, String tag) {
        if (dialogDelegate == null) {
            dialogDelegate = new DialogShowDismissDelegate(getChildFragmentManager(), this, requireActivity());
        }
        dialogDelegate.delayUntilResume(runnable, tag);
    }

    /** The view with this id in this fragment's view; null while the fragment has no view. */
    public <T extends View> T findView(int id) {
        View view = getView();
        return view == null ? null : view.findViewById(id);
    }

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
}
