package io.bidmachine.ads.networks.mraid;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.sollevik.feature.browser.ui.activity.MiscInfoActivity;

/**
 * Holder of the program's own code (not a BidMachine class): the push token request of the
 * developer info screen (MiscInfoActivity). A token that arrives is kept for copying and shown on
 * its row; a failed request leaves both as they are.
 */
public final class c_2 implements OnCompleteListener {
    public final MiscInfoActivity a;

    public c_2(MiscInfoActivity activity) {
        this.a = activity;
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        if (task.isSuccessful()) {
            a.pushInstanceToken = (String) task.getResult();
            a.pushTokenItem.setComment(a.pushInstanceToken);
        }
    }
}
