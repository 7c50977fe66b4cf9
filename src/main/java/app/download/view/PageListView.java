/*
 * View contract under MvpView that takes a typed DownloadItem page list, two boolean page flags,
 * and option flags with an int cache value.
 */
package app.download.view;

import android.content.Context;

import java.util.List;

import app.download.model.DownloadItem;
import app.mvp.MvpView;

public interface PageListView extends MvpView {

    Context getContext();

    void showPages(List<DownloadItem> list);

    void setPageFlags(boolean blanked, boolean proxied);

    void setPageOptions(boolean apps, boolean psa, boolean sdCard, int nativeCache);

    void finishPages();
}
