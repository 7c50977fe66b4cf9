/*
 * Runs one of several small jobs picked by taskType, using target and argument as that job needs
 * them. Types 0 and 1 only pass argument on to a billing callback or an ad placer. Every other
 * value loads the vault files for a VTFilesPresenter, either every vault file or one folder's
 * files, and turns each stored record into a VTFile. In folder mode it also updates the folder's
 * cover from the first file. It then sorts the files into per-category lists and gives both the
 * list and the map to MainThreadRunner.post.
 */
package app.tasks4;

import base.ProgressListener;
import app.dispatch4.TaskRunnable10;
import app.file2.FileUtils;
import app.log2.MainThreadRunner;
import app.vault.category.FileCategory;
import vault.storage.VaultFileDao;
import app.vault3.VaultFileUtils;

import android.content.Context;
import android.database.Cursor;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacerSteps;
import com.belnorex.models.VTFile;
import com.belnorex.models.VaultFileInfo;
import com.belnorex.presenters.VTFilesPresenter;

import views.contract.FolderContentView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class BackgroundTask implements Runnable {
   /**
    * Chooses the branch in run(): 0 and 1 are explicit, and any other value takes the file-loading
    * branch, where target must be a VTFilesPresenter and argument is used as the sort order.
    */
   public final int taskType;
   public final Object target;
   public final int argument;

   public BackgroundTask(Object target, int argument, int taskType) {
      this.taskType = taskType;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      switch (this.taskType) {
         case 0:
            ((BillingManager.BillingCallback) this.target).onPurchaseFailed(this.argument);
            break;
         case 1:
            MaxAdPlacerSteps.a((MaxAdPlacer) this.target, this.argument);
            break;
         default:
            VTFilesPresenter presenter = (VTFilesPresenter) this.target;
            int sortOrder = this.argument;
            Cursor cursor = null;
            ArrayList<VTFile> files;
            // A currentFolderId of -1 means the whole vault, so every vault_file row is read in
            // the order VaultFileDao.sortOrder returns; any other id goes through listByFolder for
            // that folder only.
            if (presenter.currentFolderId == -1L) {
               Context context = ((FolderContentView) presenter.view).getContext();
               ProgressListener vaultFileDao = new VaultFileDao(context);
               ArrayList<VaultFileInfo> list = new ArrayList<>();
               String orderBy = VaultFileDao.sortOrder(sortOrder);
               try {
                  cursor = vaultFileDao.dbHelper.getReadableDatabase().query("vault_file", null, null, null, null, null, orderBy);
                  // moveToFirst returns false on an empty table, which leaves list empty and skips
                  // the loop without reading a row.
                  if (cursor.moveToFirst()) {
                     do {
                        list.add(VaultFileDao.toFileInfo(cursor));
                     } while (cursor.moveToNext());
                  }
               } catch (Throwable e) {
                  // The cursor is closed here only when the query or a row conversion throws, and
                  // then the throwable is rethrown; on success it is closed right after the loop.
                  if (cursor != null) {
                     cursor.close();
                  }
                  throw e;
               }
               cursor.close();
               files = new ArrayList<>();
               for (VaultFileInfo next : list) {
                  VTFile file = new VTFile();
                  file.id = next.id;
                  // The vault copy's path comes from the stored uuid, the name from the stored name,
                  // the type from the original path, and startTime from duration. The category
                  // checks below read name.
                  file.path = VaultFileUtils.getVaultFilePath(context, next.uuid);
                  file.name = next.name;
                  String originalPath = next.originalPath;
                  file.startTime = next.duration;
                  file.fileType = FileUtils.getMimeType(originalPath);
                  // File.lastModified returns 0 when the vault copy is not on disk, so such a file
                  // still loads, with lastModified 0.
                  file.lastModified = new File(file.path).lastModified();
                  files.add(file);
               }
            } else {
               Context context = ((FolderContentView) presenter.view).getContext();
               VaultFileDao vaultFileDao = new VaultFileDao(context);
               List<VaultFileInfo> list = vaultFileDao.listByFolder(sortOrder, presenter.currentFolderId);
               files = new ArrayList<>();
               for (VaultFileInfo next : list) {
                  VTFile file = new VTFile();
                  file.id = next.id;
                  file.path = VaultFileUtils.getVaultFilePath(context, next.uuid);
                  file.name = next.name;
                  String originalPath = next.originalPath;
                  file.startTime = next.duration;
                  file.fileType = FileUtils.getMimeType(originalPath);
                  file.lastModified = new File(file.path).lastModified();
                  files.add(file);
               }
            }
            // Keep the folder cover pointing at the first file, or clear it when the folder is empty
            if (presenter.currentFolderId != -1L) {
               if (!files.isEmpty()) {
                  Context context = ((FolderContentView) presenter.view).getContext();
                  String firstPath = files.get(0).path;
                  // The cover id is looked up from the first file's path. An empty folder
                  // passes -1 instead.
                  long coverId = new VaultFileDao(context).getIdByPath(firstPath);
                  // A result of 0 from resolveDestination is only logged, and loading goes on in
                  // both cases.
                  if (presenter.resolveDestination(((FolderContentView) presenter.view).getContext(), coverId) == 0) {
                     VTFilesPresenter.LOG.error("getFiles: update cover file id failed", (Throwable) null);
                  }
               } else if (presenter.resolveDestination(((FolderContentView) presenter.view).getContext(), -1L) == 0) {
                  VTFilesPresenter.LOG.error("getFiles: update cover file id failed", (Throwable) null);
               }
            }
            // Every category except All gets an empty list up front, so the map lookups below
            // always find a list for Video, Image, Audio, Document and Others.
            HashMap<FileCategory, Collection<VTFile>> hashMap = new HashMap<>();

            for (FileCategory category : FileCategory.values()) {
               if (category != FileCategory.All) {
                  hashMap.put(category, new ArrayList<>());
               }
            }

            for (VTFile file : files) {
               String mimeType = file.name;
               List<VTFile> collection;
               if (VaultFileUtils.isVideoFile(mimeType)) {
                  collection = (List<VTFile>) hashMap.get(FileCategory.Video);
                  collection.add(file);
               } else if (VaultFileUtils.isImageFile(mimeType)) {
                  collection = (List<VTFile>) hashMap.get(FileCategory.Image);
                  collection.add(file);
               } else if (VaultFileUtils.isAudioFile(mimeType)) {
                  collection = (List<VTFile>) hashMap.get(FileCategory.Audio);
                  collection.add(file);
               } else if (!VaultFileUtils.isApkFile(mimeType) && !VaultFileUtils.isArchiveFile(mimeType) && !VaultFileUtils.isDocumentFile(mimeType)) {
                  collection = (List<VTFile>) hashMap.get(FileCategory.Others);
                  collection.add(file);
               } else {
                  collection = (List<VTFile>) hashMap.get(FileCategory.Document);
                  collection.add(file);
               }
            }
            // The presenter, the full file list and the category map are posted together as
            // TaskRunnable10 of kind 14.
            MainThreadRunner.post(new TaskRunnable10(presenter, files, hashMap, 14));
            break;
      }
   }
}
