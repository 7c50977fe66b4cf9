/*
 * Routes an activity result by kind. Kind 0 treats the owner as a WebBrowserTabFragment and shows
 * the network_traffic prompt, whatever the result holds. Every other kind treats the owner as a
 * ThinkActivity and hands a Boolean result to its pending consumer.
 */
package app.download.ui;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;
import app.lifecycle2.Logger2;
import com.welvelix.common.activity.ThinkActivity;

import java.util.function.Consumer;

public final class ActivityResultDispatcher implements ActivityResultCallback {
    public final int kind;
    public final Object owner;

    public ActivityResultDispatcher(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        int kindValue = this.kind;
        Object ownerValue = this.owner;
        switch (kindValue) {
            case 0: {
                WebBrowserTabFragment fragment = (WebBrowserTabFragment) ownerValue;
                ActivityResult result = (ActivityResult) obj;
                Logger2 log = WebBrowserTabFragment.LOG;
                fragment.showPromptDialog("network_traffic");
                return;
            }
            default: {
                // The consumer is used at most once: it is cleared after accepting. A later result
                // with no new consumer set is dropped rather than sent to a stale one.
                ThinkActivity thinkActivity = (ThinkActivity) ownerValue;
                Boolean bool = (Boolean) obj;
                Consumer<Boolean> consumer = thinkActivity.booleanResultConsumer;
                if (consumer != null) {
                    consumer.accept(bool);
                    thinkActivity.booleanResultConsumer = null;
                }
                return;
            }
        }
    }
}
