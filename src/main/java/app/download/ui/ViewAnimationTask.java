/*
 * Runnable that performs one of three actions chosen by its code. Code 0 pulses the first download
 * row of a DownloadedListFragment and schedules a follow-up task. Code 1 calls ic_2.a on the
 * target. Any other code stops a DownloadService. The target is cast without checks, so it must
 * match the code.
 */
package app.download.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.download.ui.DownloadListAdapter;

import com.inmobi.media.ic_2;
import com.sollevik.feature.download.service.DownloadService;

import one.browser.video.downloader.web.navigation.R;

public final class ViewAnimationTask implements Runnable {

    public final int action;
    public final Object target;

    /**
     * @param obj 被代理的对象
     * @param actionType 代理类型，方便复用代理类
     */
    public ViewAnimationTask(Object obj, int actionType) {
        this.action = actionType;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                DownloadedListFragment fragment = (DownloadedListFragment) target;
                // Checks positions 0 and 1 for a download item holder; if neither has one, no animation
                // runs.
                RecyclerView.ViewHolder viewHolder = fragment.recyclerView.findViewHolderForAdapterPosition(0);
                if (!(viewHolder instanceof DownloadListAdapter.DownloadViewHolder)) {
                    viewHolder = fragment.recyclerView.findViewHolderForAdapterPosition(1);
                    if (!(viewHolder instanceof DownloadListAdapter.DownloadViewHolder)) {
                        break;
                    }
                }
                DownloadedListFragment.LOG.debug("start animation");
                AnimatorSet animatorSet = new AnimatorSet();
                View view = viewHolder.itemView;
                // Each axis goes 1.0 to 0.85 and back; a repeat count of 2 plays it 3 times, and
                // at 500 ms per play the pulse lasts about 1500 ms.
                ValueAnimator ofFloatX = ObjectAnimator.ofFloat(view, "scaleX", 1.0F, 0.85F, 1.0F);
                ValueAnimator ofFloatY = ObjectAnimator.ofFloat(view, "scaleY", 1.0F, 0.85F, 1.0F);
                ofFloatX.setRepeatCount(2);
                ofFloatY.setRepeatCount(2);
                // with() starts both animators together so the row shrinks evenly in both
                // directions.
                animatorSet.play(ofFloatX).with(ofFloatY);
                animatorSet.setDuration(500L);
                animatorSet.start();
                // The container is looked up inside the row's view; a row without it gets the
                // pulse but no delayed task.
                ViewGroup recyclerView = (ViewGroup) view.findViewById(R.id.guide_container);
                if (recyclerView != null) {
                    // Runs 2000 ms later, after the roughly 1500 ms pulse has ended.
                    new Handler().postDelayed(new DelayedTaskRunnable(0, fragment, recyclerView), 2000);
                }
                break;
            }
            case 1: {
                ic_2.a((ic_2) target);
                break;
            }
            default: // 2
            {
                DownloadService service = (DownloadService) target;
                // stopSelf stops the service whether it was started or bound.
                service.stopSelf();
                break;
            }
        }
    }

}
