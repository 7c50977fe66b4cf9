package com.ironsource;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.browser.callback.BrowserCallback;
import app.download.ui.WebBrowserTabFragment;
import app.movecopy.FileExplorerFragment;
import files.FileEntry;
import one.browser.video.downloader.web.navigation.R;

/**
 * Holder of the program's own code, built as {@code new pi_2(n, target, argument)} and posted to
 * the main thread: run() switches on n.
 * Case 1: a quick-access item of the home feed was clicked (app.home.feed.QuickAccessClickListener,
 * which has tracked the click already); the tab fragment's activity opens its url.
 * Case 5: app.movecopy.FileExplorerFragment's new file has an invalid name; a toast says so.
 */
public final class pi_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public pi_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                FragmentActivity activity = ((WebBrowserTabFragment.HomeListenerImpl) target).getTabFragment().getActivity();
                if (activity instanceof BrowserCallback) {
                    ((BrowserCallback) activity).onOpenUrl((String) argument);
                }
                return;
            }
            case 5: {
                FileExplorerFragment fragment = ((FileExplorerFragment.OperationCallback) target).fragment;
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.invalid_name) + ": " + ((FileEntry) argument).getName(), Toast.LENGTH_LONG).show();
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
