/*
 * Callback contract extending Presenter for a screen of entries and shortcuts: entries are
 * addressed by long id, by URL or by storage key, and shortcuts by ShortcutItem object. It also
 * carries dialogs, errors, hints, search text, a GeoRequestParamInfo detail and VideoDetector site
 * data.
 */
package app.download.view;

import android.graphics.Bitmap;

import app.download5.VideoDetector;
import app.mvp2.Presenter;
import sites.ShortcutItem;
import weather.GeoRequestParamInfo;

public interface HistoryView extends Presenter {

    void showShortcut(ShortcutItem shortcutItem);

    void refresh();

    void updateEntry(long id, String name);

    void showConfirm(String title, String message);

    void removeShortcut(ShortcutItem shortcutItem);

    void showDialog(int dialogType, String title, String message);

    void showError(String message);

    void removeEntry(String url);

    void showEmptyState();

    void showHint(String message);

    void showRange(int start, int end, String message);

    void showIndex(int index);

    void showDetail(GeoRequestParamInfo param);

    void setIcon(long id, Bitmap bitmap);

    void addEntry(String title, String url);

    void showLabel(String label);

    void renameEntry(long storageKey, String newTitle);

    /**
     * The only member here that returns a value: a boolean for a screen name.
     */
    boolean isVisible(String screen);

    void showSearch(String query);

    void showPair(String key, String value);

    void showSite(VideoDetector detector, String title);

    void showLoading();

    /**
     * Three independent booleans; nothing in the signature stops more than one being true at once.
     */
    void setFilters(boolean ascending, boolean descending, boolean shuffled);

    void setPosition(int position);
}
