/*
 * View contract a browser screen implements for its presenter. It covers loading, retry and empty
 * states, weather and forecast display, and bookmark, shortcut-slot and transfer-count cards. It
 * also covers selection mode and list scrolling. getContext is its only method that returns
 * something.
 */
package app.view;

import android.content.Context;

import androidx.annotation.Nullable;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.welvelix.common.weathercore.data.model.TodayWeatherInfo;

import java.util.List;

import app.list.type.ViewType;

import shortcutmodel.ShortcutItem;

import downloadmodel.TransferCounts;

import app.mvp.MvpView;

public interface BrowserView extends MvpView {

    void showLoading();

    /** Reloads the count of the page's downloaded images (loadImageDownloadCount). */
    void refreshHomeWidgets();

    void setSelection(final int position);

    void showBookmark(BookmarkInfo bookmark);

    void setColumn(final int column);

    void showCard(TransferCounts transferCounts);

    void setChecked(boolean selectMode);

    void showSlot(final int id, @Nullable final ShortcutItem item);

    void showRetry();

    void setEnabled(boolean selectMode);

    void showDialog();

    Context getContext();

    void hideDialog();

    void hideWeather();

    void clearList();

    void showForecasts(final List<ViewType> weather);

    void scrollToTop();

    void showWeather(@Nullable TodayWeatherInfo info);

    void showEmptyView();

    void setRefreshing(final boolean isRefreshing);
}
