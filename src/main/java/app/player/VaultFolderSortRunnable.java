/*
 * Runs one of two deferred jobs chosen by mode. Mode 0 calls onEnterVideo on a
 * BaseVideoPlayManager's callback, passing the value stored as sortType as the index. Any other
 * mode reads every vault folder and builds a FolderItem for each with its cover file details. It
 * then orders the list by sortType, moves the folder named by the download_all_category string to
 * the front, and posts the list to the main thread for the VTFolderPresenter.
 */
package app.player;

import one.browser.video.downloader.web.navigation.R;
import android.content.Context;

import app.dispatch.DispatchRunnable;
import app.log2.MainThreadRunner;
import app.mvp2.BasePresenter;
import vault.storage.VaultFileDao;
import vault.storage.VaultFolderDao;
import app.vault.model.FolderItem;
import app.vault.sort.SortKeyExtractor;
import app.vault.sort.SortTieBreaker;
import app.vault3.DownloadItemComparator;
import app.view2.ThumbnailView;
import com.belnorex.models.VaultFileInfo;
import com.belnorex.models.VaultFolderInfo;
import com.belnorex.presenters.VTFolderPresenter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public final class VaultFolderSortRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final int sortType;

    public VaultFolderSortRunnable(Object presenter, int sortType, int mode) {
        this.mode = mode;
        this.target = presenter;
        this.sortType = sortType;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((BaseVideoPlayManager) target).callback.onEnterVideo(sortType);
                return;
            default:
                BasePresenter presenter = (VTFolderPresenter) target;
                Context context = ((ThumbnailView) presenter.view).getContext();
                VaultFolderDao vaultFolderDao = new VaultFolderDao(context);
                VaultFileDao vaultFileDao = new VaultFileDao(context);
                final List<VaultFolderInfo> vaultFolderInfos = vaultFolderDao.listAll();
                List<FolderItem> itemDatas = new ArrayList<>();
                for (VaultFolderInfo item : vaultFolderInfos) {
                    // The folder's cover file is looked up by coverFileId. A value of -1 or a
                    // missing file leaves both fields null.
                    VaultFileInfo vaultFileInfo = vaultFileDao.findById(item.coverFileId);
                    FolderItem itemData = new FolderItem();
                    String title = null;
                    String cover = null;
                    // The cover's originalPath becomes thumbnailPath and its name becomes
                    // thumbnailType.
                    if (item.coverFileId != -1L && vaultFileInfo != null) {
                        cover = vaultFileInfo.name;
                        title = vaultFileInfo.originalPath;
                    }

                    itemData.name = item.name;
                    itemData.id = item.id;
                    itemData.fileCount = item.childFileCount;
                    itemData.thumbnailPath = title;
                    itemData.thumbnailType = cover;
                    itemData.addTime = item.addTime;
                    itemDatas.add(itemData);
                }
                // Types 0 to 3 sort in place with DownloadItemComparator. Type 5 sorts by
                // SortKeyExtractor then SortTieBreaker, 4 is that order reversed, and any other
                // value keeps the order listAll returned.
                if(sortType == 0 || sortType == 1 || sortType == 3 || sortType == 2)
                itemDatas.sort(new DownloadItemComparator(sortType));
                List<FolderItem> sortedData = itemDatas;
                if (sortType == 5) {
                    sortedData = (List<FolderItem>) itemDatas.stream().sorted(Comparator.comparing(new SortKeyExtractor()).thenComparing(new SortTieBreaker())).collect(Collectors.toList());
                }else if (sortType == 4) {
                    sortedData = (List<FolderItem>) itemDatas.stream().sorted(Comparator.comparing(new SortKeyExtractor()).thenComparing(new SortTieBreaker()).reversed()).collect(Collectors.toList());
                }

                // Move the "all" category to the top
                for (int i = 0; i < sortedData.size(); i++) {
                    FolderItem folder = sortedData.get(i);
                    String name = folder.name;
                    String allCategory = ((ThumbnailView) presenter.view).getContext().getString(R.string.download_all_category);
                    if (name.equals(allCategory)) {
                        folder = sortedData.remove(i);
                        sortedData.add(0, folder);
                        break;
                    }
                }

                MainThreadRunner.post(new DispatchRunnable(28, presenter, sortedData));
                return;
        }
    }
}
