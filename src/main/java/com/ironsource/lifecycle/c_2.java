package com.ironsource.lifecycle;

import app.bookmark.BookmarkController;

/**
 * Holder of the program's own code, built as {@code new c_2(target, n)}: it switches on n.
 * Case 3: BookmarkController's delayed removal (scheduleRemove posts it 4 s after a bookmark is
 * queued for removal): the queued bookmarks are deleted.
 * The tree also builds n = 2 (BrowserLocationBar.setInSearchMode, 500 ms after the search bar is
 * shown); its case belongs here once BrowserLocationBar compiles.
 */
public final class c_2 implements Runnable {
    public final Object a;
    public final int b;

    public c_2(Object target, int n) {
        this.a = target;
        this.b = n;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 3:
                ((BookmarkController) this.a).applyPendingRemoves();
                return;
            default:
                return;
        }
    }
}
