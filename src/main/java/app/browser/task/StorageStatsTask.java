/*
 * Runs one of three tasks chosen by kind. Kind 0 refreshes the URL edit view. Kind 1 collapses a
 * Toolbar's action view. Any other kind measures the device's total storage and stores it in
 * StorageSizeHelper's static fields. The target field is cast to the type each kind needs.
 */
package app.browser.task;

import android.app.usage.StorageStatsManager;
import android.os.storage.StorageManager;

import androidx.appcompat.widget.Toolbar;

import com.sollevik.MainApplication;
import com.sollevik.feature.browser.ui.presenter.WebBrowserEditUrlPresenter;

import java.io.IOException;
import java.util.UUID;

import app.lifecycle2.Logger2;
import app.storage.StorageSizeHelper;
import app.view.UrlEditView;

public final class StorageStatsTask implements Runnable {

  public final int kind;
  public final Object target;

  /**
   * Always builds kind 0; the String parameter is not kept.
   */
  public StorageStatsTask(WebBrowserEditUrlPresenter editUrlPresenter, String str) {
    this.kind = 0;
    this.target = editUrlPresenter;
  }

  /**
   * Kind 1 needs a Toolbar target; any kind other than 0 or 1 needs the MainApplication.
   */
  public StorageStatsTask(Object obj, int i) {
    this.kind = i;
    this.target = obj;
  }

  public final void run() {
    int kind = this.kind;
    switch (kind) {
      case 0: {
        WebBrowserEditUrlPresenter presenter = (WebBrowserEditUrlPresenter) this.target;
        Logger2 logger2 = WebBrowserEditUrlPresenter.log;
        UrlEditView view = presenter.view;
        // The presenter may have no view attached; then the refresh is skipped.
        if (view != null) {
          view.refresh();
        }
        return;
      }
      case 1: {
        Toolbar toolbar = (Toolbar) this.target;
        toolbar.collapseActionView();
        return;
      }
      default: {
        // "storagestats" is the value of Context.STORAGE_STATS_SERVICE.
        StorageStatsManager systemService =
            (StorageStatsManager)
              ((MainApplication) this.target).getSystemService("storagestats");
        try {
          // UUID_DEFAULT refers to the primary internal storage volume.
          UUID defaultVolume = StorageManager.UUID_DEFAULT;
          long totalBytes = systemService.getTotalBytes(defaultVolume);
          // Sizes not aligned to a whole MiB get rounded
          StorageSizeHelper.needsRounding = totalBytes % 1048576 != 0;
          StorageSizeHelper.totalStorageBytes = StorageSizeHelper.needsRounding ? StorageSizeHelper.roundUpStorageSize(totalBytes) : totalBytes;
          return;
        } catch (IOException e) {
          // When the query fails, the error is logged and the total is computed by
          // StorageSizeHelper instead, so totalStorageBytes is still set.
          StorageSizeHelper.LOG.error(null, e);
          StorageSizeHelper.totalStorageBytes = StorageSizeHelper.computeTotalStorageBytes();
          return;
        }
      }
    }
  }
}
