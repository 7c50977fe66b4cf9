/*
 * Shows a record item on the selection view at most once per key. The presenter's selectedKeys set
 * remembers which keys have already been shown.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import app.download3.DownloadTask;
import app.view.MediaSelectView;

import java.util.concurrent.CopyOnWriteArraySet;

public final class NotifyItemOnceTask implements Runnable
{
    public final ImageAndVideoDownloadSelectPresenter presenter;
    public final String key;
    public final DownloadTask item;

    public NotifyItemOnceTask(ImageAndVideoDownloadSelectPresenter presenter, String key, DownloadTask item)
    {
        this.presenter = presenter;
        this.key = key;
        this.item = item;
    }

    @Override
    public final void run()
    {
        ImageAndVideoDownloadSelectPresenter presenter = this.presenter;
        CopyOnWriteArraySet<String> selectedKeys = presenter.selectedKeys;
        MediaSelectView view = (MediaSelectView) presenter.view;

        if(view != null && !selectedKeys.contains(key))
        {
            view.showRecordItem(item);
            // The key is recorded only after the item is shown. A run with no view attached
            // therefore leaves the key free, so a later task can still show it.
            selectedKeys.add(key);
        }
    }
}
