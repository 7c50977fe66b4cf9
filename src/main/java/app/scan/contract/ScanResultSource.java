/*
 * Read side of a scan result: CacheKey items, their selection state, the sort option and a refresh
 * hook.
 */
package app.scan.contract;

import cachekey.CacheKey;
import com.belrovio.appmanager.ui.activity.AppManagerActivity;

import java.util.List;

public interface ScanResultSource {

  void refresh();

  boolean hasItems();

  boolean isAllSelected();

  List<CacheKey> getItems();

  AppManagerActivity.SortOption getSortOption();
}
