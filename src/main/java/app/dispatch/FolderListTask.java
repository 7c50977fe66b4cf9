/*
 * Runs one of three jobs, chosen by kind. Kind 0 lists every vault folder, resolves each folder's
 * cover file, and posts the resulting FolderItem rows to TaskRunnable kind 0 on the main thread.
 * Kind 1 copies a non-empty string to the system clipboard through the context of the media
 * bridge's outer object. Other kinds remove a shortcut by url from ShortcutStore and post the list
 * that removeShortcut returns to BrowserActionRunnable.
 */
package app.dispatch;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;

import app.tasks5.WebMediaDetector;
import app.vault.model.FolderItem;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.shortcut.ShortcutStore;
import shortcutmodel.ShortcutItem;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.belnorex.models.VaultFileInfo;
import com.belnorex.models.VaultFolderInfo;
import com.belnorex.presenters.SelectFoldersPresenter;
import vault.storage.VaultFileDao;
import vault.storage.VaultFolderDao;
import views.contract.ThumbnailView;

import java.util.ArrayList;
import java.util.List;

public final class FolderListTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public FolderListTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int action = kind;
        Object obj = second;
        Object obj2 = first;
        switch (action) {
            case 0: {
                SelectFoldersPresenter selectFoldersPresenter = (SelectFoldersPresenter) obj2;
                ThumbnailView thumbnailView = (ThumbnailView) obj;
                VaultFolderDao vaultFolderDao = new VaultFolderDao(thumbnailView.getContext());
                // Two DAOs share one context: folder records give the name and count, and file
                // records give the cover.
                VaultFileDao vaultFileDao = new VaultFileDao(thumbnailView.getContext());
                List<VaultFolderInfo> listAll = vaultFolderDao.listAll();
                ArrayList arrayList = new ArrayList();
                for (VaultFolderInfo vaultFolderInfo : listAll) {
                    FolderItem folderItem = new FolderItem();
                    folderItem.name = vaultFolderInfo.name;
                    folderItem.fileCount = vaultFolderInfo.childFileCount;
                    // When findById returns null, the type and both paths stay null for that
                    // folder.
                    VaultFileInfo findById = vaultFileDao.findById(vaultFolderInfo.coverFileId);
                    String str = null;
                    // thumbnailType gets the cover file's name, while coverFilePath and
                    // thumbnailPath both get its path.
                    folderItem.thumbnailType = findById == null ? null : findById.name;
                    if (findById != null) {
                        str = findById.path;
                    }
                    folderItem.coverFilePath = str;
                    folderItem.thumbnailPath = str;
                    arrayList.add(folderItem);
                }
                // The list is built off the main thread and only handed over through the post.
                MainThreadHandler.post(new TaskRunnable(0, selectFoldersPresenter, arrayList));
                return;
            }
            case 1: {
                WebMediaDetector.MediaJsBridge mediaJsBridge = (WebMediaDetector.MediaJsBridge) obj2;
                String str2 = (String) obj;
                mediaJsBridge.getClass();
                // TextUtils.isEmpty treats null and "" alike, so neither is logged or copied.
                if (!TextUtils.isEmpty(str2)) {
                    WebMediaDetector.logger.debug(mediaJsBridge.tag + " copyToClientClipboardContent. content : " + str2);
                    ((ClipboardManager) mediaJsBridge.getOuter().context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Label", str2));
                    return;
                }
                return;
            }
            default: {
                WebBrowserTabPresenter webBrowserTabPresenter = (WebBrowserTabPresenter) obj2;
                ShortcutItem actionInfo = (ShortcutItem) obj;
                Logger2 log = WebBrowserTabPresenter.LOG;
                ShortcutStore shortcutStore = ShortcutStore.getInstance();
                String str3 = actionInfo.url;
                shortcutStore.getClass();
                // removeShortcut is static; the instance from getInstance only gets a null check.
                ArrayList removeShortcut = ShortcutStore.removeShortcut(str3);
                // BrowserActionRunnable receives the presenter and the returned list on the main
                // thread.
                MainThreadHandler.post(new BrowserActionRunnable(webBrowserTabPresenter, removeShortcut));
                return;
            }
        }
    }

}
