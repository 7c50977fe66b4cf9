/*
 * Runs one of two jobs, fixed by the constructor used. The vault constructor sets kind 0, which
 * renames a file through the presenter's player controller using the view's context and the tag.
 * The crash-reporter constructor sets kind 1, which stores tag and second as a custom key and
 * value in the report metadata. In that case an IllegalArgumentException is logged and ignored,
 * except in debuggable builds.
 */
package app.dispatch;

import android.content.Context;
import android.util.Log;

import app.crash.CrashReporter;
import app.crash.ReportCore;
import app.vault.files.VaultFilesController;
import com.belnorex.presenters.VaultVideoPlayerPresenter;
import views.contract.VaultFileView;

public final class CustomAttributeTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * tag is the rename argument in kind 0 and the custom key in kind 1.
     */
    public final String tag;

    public CustomAttributeTask(VaultVideoPlayerPresenter first, VaultFileView second, String tag) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.tag = tag;
    }

    /**
     * The parameter order differs from the fields: tag is the key and the third argument is the
     * value.
     */
    public CustomAttributeTask(CrashReporter first, String tag, String second) {
        this.kind = 1;
        this.first = first;
        this.tag = tag;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                VaultVideoPlayerPresenter vaultVideoPlayerPresenter = (VaultVideoPlayerPresenter) first;
                VaultFileView vaultFileView = (VaultFileView) second;
                VaultFilesController playerManager = vaultVideoPlayerPresenter.playerManager;
                Context context = vaultFileView.getContext();
                // Throws NullPointerException when playerManager is null.
                playerManager.getClass();
                playerManager.renameFileWithListener(context, tag);
                return;
            }
            default: {
                CrashReporter crashReporter = (CrashReporter) first;
                String str = tag;
                String str2 = (String) second;
                ReportCore core = crashReporter.core;
                // getClass only forces a null check on core.
                core.getClass();
                try {
                    core.metadata.customKeys.setKey(str, str2);
                    return;
                } catch (IllegalArgumentException e) {
                    Context context = core.context;
                    // Debuggable builds rethrow instead of ignoring the bad key
                    if (context != null && (context.getApplicationInfo().flags & 2) != 0) {
                        throw e;
                    }
                    // The log text speaks of a null key, but any IllegalArgumentException from
                    // setKey ends up here.
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                    return;
                }
            }
        }
    }

}
