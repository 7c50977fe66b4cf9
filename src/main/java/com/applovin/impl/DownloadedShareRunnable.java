package com.applovin.impl;

import android.net.Uri;

import app.media.DownloadMediaUtils;
import app.view.DownloadGroupView;

import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;

import java.util.ArrayList;

/**
 * Holder of the program's own code, built as {@code new DownloadedShareRunnable(kind, target, argument)} and posted
 * to the main thread; run() switches on the kind:
 * 2: DownloadedUriCollectTask's file URIs of the chosen downloads: the downloaded list shares
 *    them, while its view is attached.
 */
public final class DownloadedShareRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DownloadedShareRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                DownloadGroupView view = (DownloadGroupView) ((DownloadedListPresenter) target).view;
                if (view != null) {
                    DownloadMediaUtils.shareFiles(view.getContext(), (ArrayList<Uri>) argument);
                }
                return;
            }
            default:
                return;
        }
    }
}
