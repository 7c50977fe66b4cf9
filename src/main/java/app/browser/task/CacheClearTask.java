/*
 * Runs one of two actions keyed by kind with a long value. Kind 0 removes the download task with
 * that id through the DownloadManager2 instance for the Context target. Any other kind passes the
 * target and the value to a static method of gl_2.
 */
package app.browser.task;

import android.content.Context;

import app.download.tasks.DownloadManager2;

import com.ironsource.gl_2;

public final class CacheClearTask implements Runnable {
    public final int kind;
    public final Object target;
    public final long time;

    public CacheClearTask(Object obj, long j, int i) {
        this.kind = i;
        this.target = obj;
        this.time = j;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DownloadManager2.getInstance((Context) this.target).removeTask(this.time);
                return;
            default:
                gl_2.b((gl_2) this.target, this.time);
                return;
        }
    }
}
