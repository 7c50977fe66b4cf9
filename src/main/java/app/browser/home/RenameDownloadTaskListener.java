/*
 * Receives the rename dialog's answer for one download task. It passes the new name, together with
 * the task id captured at construction, to the fragment's presenter.
 */
package app.browser.home;

import android.os.Bundle;

import app.lifecycle2.Logger2;

import app.mvp.MvpFragment;

import app.download.view.SelectionView;

public final class RenameDownloadTaskListener implements androidx.fragment.app.FragmentResultListener {


    public final DownloadedListFragment fragment;

    public final long taskId;

    // Öffentlicher Konstruktor
    public RenameDownloadTaskListener(DownloadedListFragment fragment, long taskId) {
        this.fragment = fragment;
        this.taskId = taskId;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        Logger2 LOG = DownloadedListFragment.LOG;
        MvpFragment mvpFragment = this.fragment;
        if (str.equals("request_rename")) {
            // Bundle.getString returns null when the key is absent, and that null reaches
            // onLabelChange unchanged.
            String string = bundle.getString("key_name");
            ((SelectionView) mvpFragment.presenterDelegate.getPresenter()).onLabelChange(this.taskId, string);
        }
    }
}
