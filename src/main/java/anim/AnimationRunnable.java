package anim;

import android.widget.ImageView;

import com.belrovio.common.ui.activity.PerformCleanActivity;

import model.AdPresenter;
import model.ResultText;

import one.browser.video.downloader.web.navigation.R;

import taskresult.TaskResultFragment;

/**
 * Puts the task result page of a clean flow on screen: a TaskResultFragment for the task (its
 * index, result text and ad presenter), added to the activity's container. It runs delayed, so an
 * activity that is already finishing gets nothing; a failed transaction is only logged.
 */
public final class AnimationRunnable implements Runnable {
    public final PerformCleanActivity<?> activity;
    public final int index;
    public final ResultText text;
    public final AdPresenter presenter;
    public final ImageView phoneView;

    public AnimationRunnable(PerformCleanActivity<?> activity, int index, ResultText text, AdPresenter presenter,
                             ImageView phoneView) {
        this.activity = activity;
        this.index = index;
        this.text = text;
        this.presenter = presenter;
        this.phoneView = phoneView;
    }

    @Override
    public final void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.taskFragment = TaskResultFragment.newInstance(index, text, presenter, phoneView);
        try {
            activity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, activity.taskFragment)
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            PerformCleanActivity.LOG.error(null, e);
        }
    }
}
