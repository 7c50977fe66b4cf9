package com.unity3d.services.core.webview;

/**
 * The program's own holder under a shortened name: it keeps the owner that a callback reports to
 * (SortOptionsFragment for the sort list, AppManagerPresenter for its size and last-used tasks).
 */
public final class d_2 {
    public final Object a;

    public d_2(Object a) {
        this.a = a;
    }
}
