/*
 * View contract under MvpView that a presenter drives with bookmark data, selection state,
 * sorting, a nullable weather card and per-position list edits. Rows are addressed by int position
 * in removeAt and updateItem, and showBookmarks takes a raw ArrayList whose element type the
 * signature leaves open.
 */
package app.download.view;

import android.content.Context;

import androidx.annotation.Nullable;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.welvelix.common.weathercore.data.model.TodayWeatherInfo;

import java.util.ArrayList;

import app.download.model.DownloadStatus;
import shortcutmodel.ShortcutItem;
import app.mvp.MvpView;

public interface BookmarkListView extends MvpView {

    Context getContext();

    void setSelectAll(boolean selectAll);

    void showNoBookmarks();

    void refreshList();

    void setSelectedCount(int selectedCount);

    /**
     * Implementations must accept null here, as the annotation allows it.
     */
    void showWeather(@Nullable TodayWeatherInfo weatherInfo);

    void clearSelection();

    void addBookmark(BookmarkInfo bookmarkInfo);

    void showLoadingBookmarks();

    void showSelectMode();

    void showBookmarks(ArrayList bookmarks);

    void setEditMode(boolean isEdit);

    void showSortMenu();

    void showDeleteDialog();

    void removeAt(int position);

    /**
     * The ShortcutItem may be null, so implementations must cope with a null item at a given
     * position.
     */
    void updateItem(int position, @Nullable ShortcutItem shortcutItem);

    void showFolder(DownloadStatus status);

    void hideLoading();

    void setSorted(boolean sorted);
}
