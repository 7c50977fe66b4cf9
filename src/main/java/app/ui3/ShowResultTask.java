/*
 * Delayed runnable that builds a TaskResultFragment from the stored task id, result text, ad
 * presenter and image view. It records the fragment on the activity and adds it to the activity's
 * container view. It is posted by AdResultActivity.postShowResult and does nothing if the activity
 * is already finishing.
 */
package app.ui3;

import one.browser.video.downloader.web.navigation.R;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import app.log2.CrashReporter;
import model.AdPresenter;
import model.ResultText;
import taskresult.TaskResultFragment;

public final class ShowResultTask implements Runnable {
    public final AdResultActivity<?> activity;
    public final int taskId;
    public final ResultText taskData;
    public final AdPresenter config;
    public final ImageView imageView;
    public final int containerId;

    public ShowResultTask(AdResultActivity<?> activity, int taskId, ResultText taskData, AdPresenter config, ImageView imageView) {
        this.activity = activity;
        this.taskId = taskId;
        this.taskData = taskData;
        this.config = config;
        this.imageView = imageView;
        // The container id is fixed to R.id.container at construction, so the activity's layout
        // must contain a view with that id.
        this.containerId = R.id.container;
    }

    @Override
    public final void run() {
        int containerId = this.containerId;
        AdResultActivity<?> activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        // The fragment is stored before the transaction, so even if adding it fails, back handling
        // and onDestroy treat a result as present.
        activity.resultFragment = TaskResultFragment.newInstance(this.taskId, this.taskData, this.config, this.imageView);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        try {
            fragmentTransaction.add(containerId, activity.resultFragment);

            // commitAllowingStateLoss lets the add go through after the activity's state was
            // saved, when a plain commit would throw.
            fragmentTransaction.commitAllowingStateLoss();

        } catch (Exception e) {
            // Failures are logged and sent to the crash reporter but not rethrown, so the
            // main-thread message loop keeps running.
            AdResultActivity.LOGGER.error(null, e);
            CrashReporter.getInstance().logException(e);
        }
    }
}
