/*
 * Dispatches one of two callbacks selected by type, casting the untyped target and payload to
 * different types in each branch. Type 0 shows a list of forecasts on a WebBrowserTabPresenter's
 * view. Any other type publishes a DatapointParcelable progress value through a
 * FileOperation.Worker.ProgressCallback's outer service.
 */
package app.browser.task;

import com.jalnolin.utils.DatapointParcelable;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

import app.lifecycle2.Logger2;
import movecopy.FileOperation;
import app.view.BrowserView;

import java.util.ArrayList;

public final class CallbackDispatchTask2 implements Runnable
{
    public final    int    type;
    public final    Object target;
    public final    Object payload;

    public CallbackDispatchTask2(int type, Object target, Object payload)
    {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run()
    {
        switch(type)
        {
            case 0:
            {
                WebBrowserTabPresenter presenter = (WebBrowserTabPresenter) target;
                ArrayList list = (ArrayList) payload;
                Logger2 log = WebBrowserTabPresenter.LOG;
                BrowserView view = (BrowserView) presenter.view;
                // The presenter's view is read when the task runs. When no view is attached, the
                // list is dropped rather than kept for later.
                if(view != null)
                {
                    view.showForecasts(list);
                }
                break;
            }

            default:
            {
                FileOperation.Worker.ProgressCallback callback = (FileOperation.Worker.ProgressCallback) target;
                DatapointParcelable datapoint = (DatapointParcelable) payload;

                // The progress value is reported together with outer.operation, which is read at
                // run time rather than when the task was built.
                callback.outer.service.publishProgress(datapoint, callback.outer.operation);
                break;
            }
        }
    }
}
