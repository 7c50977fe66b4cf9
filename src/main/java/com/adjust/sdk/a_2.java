/*
 * Runnable holding one argument b and a kind a; note that the constructor takes the argument
 * before the kind. Kind 0 passes b to ActivityHandler.B, and any other kind calls onComplete on
 * the download callback b.
 */
package com.adjust.sdk;

import app.download.tasks.DownloadManager2;

public final class a_2 implements Runnable {
    public final int a;
    public final Object b;

    public a_2(Object arg, int kind) {
        this.a = kind;
        this.b = arg;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                ActivityHandler.B((ActivityHandler) b);
                break;
            default:
                ((DownloadManager2.Callback) b).onComplete();
        }
    }
}
