package com.applovin.impl.mediation;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.sollevik.feature.bookmark.domain.presenter.BookmarkPresenter;
import com.velvotra.director.bench.fullscreennative.ui.view.NativeAppOpenTopBar;

import java.util.ArrayList;

import bookmarkcontract.BookmarkView;

/**
 * Runnable holder of the program's own code (its real name was lost); type picks the case:
 * 2: on the main thread, the bookmarks of a folder that LoadBookmarkListTask read go to the
 * bookmark screen (dropped when no view is attached).
 * 3: on its own thread, the top bar of the app-open ad looks up this app's icon and name and
 * shows them on the main thread.
 */
public final class i0_2 implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public i0_2(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (type) {
            case 2 -> {
                BookmarkView view = (BookmarkView) ((BookmarkPresenter) target).view;
                if (view != null) {
                    view.showBookmarks((ArrayList) argument);
                }
            }
            case 3 -> {
                NativeAppOpenTopBar topBar = (NativeAppOpenTopBar) target;
                Context context = (Context) argument;
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                Drawable icon = packageManager.getApplicationIcon(applicationInfo);
                CharSequence name = packageManager.getApplicationLabel(applicationInfo);
                topBar.post(() -> {
                    topBar.appIcon.setImageDrawable(icon);
                    topBar.appName.setText(name);
                });
            }
            default -> {
            }
        }
    }
}
