package app.dialog2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ui.MediaItemAdapter;
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;
import io.bidmachine.rendering.ad.fullscreen.FullScreenAdListener;
import io.bidmachine.rendering.model.BrokenCreativeEvent;
import io.bidmachine.util.Executable;
import app.billing.purchase.GoogleIdUtility;

import java.util.concurrent.CountDownLatch;

/**
 * Multi-role callback: owner and param types depend on which interface method is called, so each
 * registration must pass matching objects.
 */
public final class TaskCompleteCallback implements MediaItemAdapter.OptionClickListener, Executable, OnCompleteListener {
    public final Object owner;
    public final Object param;

    public TaskCompleteCallback(Object owner, Object param) {
        this.owner = owner;
        this.param = param;
    }

    @Override
    public void onClick() {
        ((BottomSheetMenuDialog) owner).onOptionClicked((Integer) param);
    }

    @Override
    public void execute(Object listener) {
        FullScreenAd.p((FullScreenAd) owner, (BrokenCreativeEvent) param, (FullScreenAdListener) listener);
    }

    @Override
    public void onComplete(Task task) {
        // Paired with a latch whose waiter reads firebaseUserId after countDown. A failed task leaves
        // firebaseUserId unchanged.
        GoogleIdUtility utility = (GoogleIdUtility) owner;
        CountDownLatch latch = (CountDownLatch) param;
        // Keep the result only on success; the waiting thread is released either way.
        if (task.isSuccessful()) {
            utility.firebaseUserId = (String) task.getResult();
        }
        latch.countDown();
    }
}
