/*
 * Gathers three callbacks whose handling depends on which object was passed as target. A
 * permission result either posts an update to the home view and starts another request through the
 * fragment's permission requester, or tells the presenter to show a null source. The button click
 * opens a create-file dialog for the explorer's current path and open mode, and an activity result
 * shows the download video prompt.
 */
package app.download.ui;

import android.view.View;

import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.sollevik.feature.browser.ui.view.WebBrowserHomeView;
import com.welvelix.common.ui.view.TitleBar;

import app.dispatch4.DispatchRunnable2;
import app.logging.DebugLog;
import dialogs.CreateItemDialog;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.movecopy.FileExplorerFragment;
import permission.PermissionRequester;
import app.result.ActivityResultListener;

/**
 * target is a WebBrowserTabFragment for permission results, a FileExplorerFragment for the button
 * click and a MainActivity for activity results.
 */
public final class HomeCallbackAdapter implements PermissionRequester.Callback, TitleBar.ButtonClickListener, ActivityResultListener {

    public final Object target;

    public HomeCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onPermissionResult(boolean granted) {
        WebBrowserTabFragment fragment = (WebBrowserTabFragment) target;
        Logger2 log = WebBrowserTabFragment.LOG;
        DebugLog.log("isGranted :", granted, log);
        // A grant alone is not enough: getContext is checked because the fragment may be detached
        // when the result arrives, and that case takes the same path as a denial.
        if (granted && fragment.getContext() != null) {
            WebBrowserHomeView homeView = fragment.homeView;
            if (homeView != null) {
                // The update is posted to the main thread as DispatchRunnable2 action 19 and is
                // skipped when no home view exists.
                MainThreadHandler.post(new DispatchRunnable2(homeView, 19));
            }

            fragment.permissionRequester.request(fragment.getContext(), new AnalyticsListenerCallback(fragment));
            return;
        }
        // Both a denial and a grant after detach leave the presenter to locate by IP address.
        log.log("don't have permission.");
        fragment.presenterHolder.get().showSource(null);
    }

    @Override
    public void onClick(View view) {
        FileExplorerFragment fragment = (FileExplorerFragment) target;
        FileExplorerFragment.logger.log("click sort");
        // The dialog is shown in the explorer fragment under the tag
        // CreateFileAndDirectoryDialogFragment.
        CreateItemDialog.newFileInstance(fragment.path, fragment.openMode).show(fragment, "CreateFileAndDirectoryDialogFragment");
    }

    @Override
    public void onActivityResult(Object result) {
        MainActivity activity = (MainActivity) target;
        // The result object is ignored; any result shows the prompt.
        activity.showDownloadVideoPrompt();
    }
}
