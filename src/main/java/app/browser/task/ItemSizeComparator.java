/*
 * Orders TaskCollections by the createdAt time of the task in each collection's first holder, with
 * larger values first. Only the first holder of each collection is looked at.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import app.lifecycle2.Logger2;
import app.download3.TaskCollection;
import app.download3.TaskHolder;

import java.util.Comparator;

public final class ItemSizeComparator implements Comparator
{
    public ItemSizeComparator()
    {
    }

    @Override
    public final int compare(Object item1, Object item2)
    {
        TaskCollection holder1 = (TaskCollection) item1;
        TaskCollection holder2 = (TaskCollection) item2;
        Logger2 log = ImageAndVideoDownloadSelectPresenter.LOG;
        // An empty collection counts as 0, so it sorts after every collection whose first task has
        // a positive createdAt.
        long id1 = holder1.holders.size() != 0 ? ((TaskHolder) holder1.holders.get(0)).task.createdAt : 0L;
        long id2 = holder2.holders.size() != 0 ? ((TaskHolder) holder2.holders.get(0)).task.createdAt : 0L;

        // Newest first
        return Long.compare(id2, id1);
    }
}
