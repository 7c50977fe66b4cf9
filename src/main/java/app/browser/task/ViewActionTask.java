/*
 * Runs one of three actions chosen by type on an untyped target. Type 0 calls showAll(null) on an
 * ImageAndVideoDownloadSelectPresenter's view when one is attached. Type 1 passes the target as a
 * String to t1_2.b. Any other type invokes the target as a PendingCallback.
 */
package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import callback.PendingCallback;
import app.lifecycle2.Logger2;
import view.SelectionView;

public final class ViewActionTask implements Runnable
{
    public final int type;
    public final Object target;

    /**
     * The arguments arrive as target then type, the reverse of the field order; a target that does
     * not fit its type fails the cast in run.
     */
    public ViewActionTask(Object target, int type)
    {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run()
    {
        switch(type)
        {
            case 0:
            {
                ImageAndVideoDownloadSelectPresenter presenter = (ImageAndVideoDownloadSelectPresenter) target;
                Logger2 log = ImageAndVideoDownloadSelectPresenter.LOG;
                SelectionView view = presenter.view;
                if(view != null)
                {
                    view.showAll(null);
                }
                break;
            }

            case 1:
                com.inmobi.media.t1_2.b((String) target);
                break;

            default:
                ((PendingCallback) target).invoke();
                break;
        }
    }
}
