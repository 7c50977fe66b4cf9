/*
 * Reloads the downloaded list each time it receives an event. The event's value is ignored, and
 * the presenter's filterHolder is read at that moment, so the current filter is applied again.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;

import java.util.function.Consumer;

public final class DownloadedListRefreshConsumer implements Consumer
{
    public final DownloadedListPresenter presenter;

    public DownloadedListRefreshConsumer(DownloadedListPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object event)
    {
        this.presenter.loadWithFilter(this.presenter.filterHolder);
    }
}
