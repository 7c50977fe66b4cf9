/*
 * The task id is carried in the arguments under "task_id". newInstance fills in the title, message
 * and two button labels through MessageDialogBase. Both onConfirm and onDialogClosed read the id
 * back and look up the parent DownloadedListFragment: the confirm path calls showOne, and the
 * close path calls removeItems. Both return silently when the arguments or the parent fragment are
 * missing, so nothing is forwarded in that case.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;

import app.download.ui.DownloadedListFragment;
import app.dialog2.MessageDialogBase;
import app.view.TaskListFragment;

import one.browser.video.downloader.web.navigation.R;
/**
 * Asks whether to cancel one download task. Either answer is forwarded to the parent
 * DownloadedListFragment's presenter (TaskListFragment).
 */
public class CancelTaskDialogFragment extends MessageDialogBase {
    public static CancelTaskDialogFragment newInstance(Context context, long l) {
        CancelTaskDialogFragment fragment = new CancelTaskDialogFragment();
        Bundle bundle = MessageDialogBase.newArguments(context.getString(R.string.dialog_title_cancel_download),
                context.getString(R.string.task_dialog_message_cancel_download),
                context.getString(R.string.action_continue),
                context.getString(R.string.action_cancel));
        bundle.putLong("task_id", l);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onConfirm() {
        if (getArguments() == null) {
            return;
        }

        long l = getArguments().getLong("task_id");
        // The cast assumes the dialog was shown from a DownloadedListFragment's child fragment
        // manager. Any other parent type throws ClassCastException here.
        DownloadedListFragment parentFragment = (DownloadedListFragment) getParentFragment();
        if (parentFragment == null) {
            return;
        }

        // The id read from the arguments is passed straight to the presenter.
        parentFragment.delegate.get().showOne(l);
    }

    @Override
    public final void onDialogClosed() {
        if (getArguments() == null) {
            return;
        }

        // removeItems takes a batch of ids, so the single id is wrapped in a one-element array.
        long l = getArguments().getLong("task_id");
        DownloadedListFragment parentFragment = (DownloadedListFragment) getParentFragment();
        if (parentFragment == null) {
            return;
        }

        parentFragment.delegate.get().removeItems(new long[]{l});
    }
}
