/*
 * Callback contract extending Presenter that shows recent data as a raw list, key-value pairs, a
 * title, and a count with a storage key.
 */
package app.download.view;

import java.util.ArrayList;

import app.mvp2.Presenter;

public interface RecentView extends Presenter {

    void showRecentPair(String key, String value);

    void setRecentCount(int count, long storageKey);

    void showRecentTitle(String title);

    void showRecent(ArrayList data);
}
