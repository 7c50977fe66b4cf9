/*
 * Reads its three untyped fields in one of two ways, depending on which method is called. When
 * PackageChangeListener uses it as the callback of an apk check, showDeleteDialog gets the apk
 * found on storage, or null. It writes the outcome into a one-element boolean array and, on a
 * match, posts a task to the listener's main-thread handler. As an Executable, execute passes the
 * package name, the recast fields and the given Context to w_2.b.
 */
package cleaner;

import cleaner.PackageChangeListener.ApkCheckRequest;

import helper.LogHelper;

import app.lifecycle2.Logger2;

import ui.FileSortFragment;

import android.content.Context;

import io.bidmachine.Executable;
import io.bidmachine.protobuf.InitResponse;
import io.bidmachine.w_2;

import java.io.Serializable;

public final class ApkDeleteTask implements Executable, ApkCheckRequest.ApkCheckCallback {
    /**
     * A boolean[1] when used as an apk-check callback, an InitResponse when used through execute.
     */
    public final Serializable flags;
    /**
     * Each method casts these Object fields to different types, so only the method that matches
     * the constructor arguments works; the other throws ClassCastException.
     */
    public final Object owner;
    public final String packageName;
    public final Object context;

    public ApkDeleteTask(Object packageChangeListener, String str, Serializable set, Object context) {
        this.owner = packageChangeListener;
        this.packageName = str;
        this.flags = set;
        this.context = context;
    }

    public void showDeleteDialog(FileSortFragment fileSortFragment) {
        PackageChangeListener packageChangeListener = (PackageChangeListener) this.owner;
        Logger2 logger2 = PackageChangeListener.logger;
        // This is the array whose first element PackageChangeListener.shouldHandle returns.
        boolean[] result = (boolean[]) this.flags;
        if (fileSortFragment == null) {
            LogHelper.appendAndLog(new StringBuilder("Do not find apk, not show delete dialog, packageName: "),
                    this.packageName, logger2);
            // No apk matched this package, so the check reports false.
            result[0] = false;
            return;
        }
        logger2.debug("Show DeleteApk notification");
        // The dialog task runs later on the main thread, but result[0] below is set before this
        // method returns.
        packageChangeListener.handler.post(new com.ironsource.H_2(3, (Context) this.context, fileSortFragment));
        result[0] = true;
    }

    @Override
    public void execute(Object obj) {
        String str = (String) this.context;
        Context context = (Context) obj;
        w_2.b((w_2) this.owner, this.packageName, (InitResponse) this.flags, str, context);
    }
}
