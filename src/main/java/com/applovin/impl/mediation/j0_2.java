package com.applovin.impl.mediation;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.download2.StringLookup;

import bookmarkcontract.BookmarkView;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkPresenter;

/**
 * Holder of the program's own code, built as {@code new j0_2(kind, target, argument)}; run()
 * switches on the kind:
 * 1: LocalFileItemListener's action after the interstitial: the fragment starts the player intent;
 * 2: LoadBookmarkCallbackTask's result on the main thread: the bookmark view shows the loaded
 *    bookmark (null included) as its title, while a view is attached;
 * 4: WebBrowserTabPresenter takes a host out of desktop mode: its desktop_mode row goes too.
 */
public final class j0_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public j0_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ((Fragment) target).startActivity((Intent) argument);
                return;
            case 2: {
                BookmarkView view = (BookmarkView) ((BookmarkPresenter) target).view;
                if (view != null) {
                    view.updateTitle((BookmarkInfo) argument);
                }
                return;
            }
            case 4:
                ((StringLookup) target).store.dbHelper.getWritableDatabase()
                        .delete("desktop_mode", "host=?", new String[]{(String) argument});
                return;
            default:
                return;
        }
    }
}
