/*
 * Runs one of four jobs, chosen by kind, over three untyped inputs. Kinds 0 to 2 pass their inputs
 * to a vault rename or to static helpers of imported classes. Any other kind saves a tab's
 * navigation state. When the back/forward list has entries, the Bundle is marshalled into the
 * tab's cache file; otherwise an existing file is deleted, so BackForwardRestoreTask finds nothing
 * to restore.
 */
package app.dispatch;

import app.vault.files.VaultFilesController;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.webkit.WebBackForwardList;

import app.lifecycle2.Logger2;
import app.media2.LicenseHolder;
import app.file2.FileUtils;
import com.sollevik.feature.browser.ui.view.TabWebView;
import com.belnorex.presenters.VaultVideoPlayerPresenter;
import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.AssetDownloader;
import com.vungle.ads.internal.downloader.DownloadRequest;
import views.contract.VaultFileView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.pubnative.lite.sdk.UserAgentProvider;

public final class BackForwardSaveTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The casts in run depend on kind; inputs of the wrong type throw ClassCastException.
     */
    public BackForwardSaveTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                VaultVideoPlayerPresenter vaultVideoPlayerPresenter = (VaultVideoPlayerPresenter) first;
                VaultFileView vaultFileView = (VaultFileView) second;
                String str = (String) third;
                // The presenter is cast but not used; the rename needs only the view's context and
                // the name.
                VaultFilesController.renameFile(vaultFileView.getContext(), str);
                return;
            }
            case 1: {
                AssetDownloader.a((DownloadRequest) first, (AssetDownloader) second, (AssetDownloadListener) third);
                return;
            }
            case 2: {
                UserAgentProvider.a((UserAgentProvider) first, (Context) second, (SharedPreferences) third);
                return;
            }
            default: {
                TabWebView tabWebView = (TabWebView) first;
                WebBackForwardList webBackForwardList = (WebBackForwardList) second;
                Bundle bundle = (Bundle) third;
                Logger2 logger = TabWebView.logger;
                // This is the same tab-id keyed file that BackForwardRestoreTask reads.
                File backForwardFile = LicenseHolder.getCacheFile(tabWebView.getContext(), String.valueOf(tabWebView.tabId));
                FileUtils.ensureParentDirectory(backForwardFile);
                // A null or empty list means there is nothing to keep; for example, a list of size
                // 0 takes the delete branch.
                if (webBackForwardList != null && webBackForwardList.getSize() > 0) {
                    Parcel obtain = Parcel.obtain();
                    obtain.setDataPosition(0);
                    bundle.writeToParcel(obtain, 0);
                    // The bytes are taken before recycle, which hands the parcel back to the pool.
                    byte[] marshall = obtain.marshall();
                    obtain.recycle();
                    FileOutputStream fileOutputStream = null;
                    try {
                        try {
                            // Passing append false truncates any older save, so the file holds
                            // only the latest bundle.
                            fileOutputStream = new FileOutputStream(backForwardFile, false);
                            fileOutputStream.write(marshall);
                        } finally {
                            if (fileOutputStream != null) {
                                fileOutputStream.close();
                            }
                        }
                    } catch (IOException e) {
                        // Open, write and close failures are logged, and the task then returns
                        // normally.
                        logger.error(null, e);
                    }
                } else if (backForwardFile.exists() && !backForwardFile.delete()) {
                    // A failed delete leaves the file in place; the path and message prefix go to
                    // a static helper along with the logger.
                    com.explorestack.protobuf.d_2.c(backForwardFile, new StringBuilder("Fail to delete file, path: "), logger, null);
                }
                return;
            }
        }
    }

}
