/*
 * Routes the completion of a Firebase unsubscribe request, together with its topic, back to
 * PushManager. The same class also serves as a future resolver, storing the completer in an
 * AtomicReference target.
 */
package app.push;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.atomic.AtomicReference;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class UnsubscribeTopicListener implements OnCompleteListener,
        CallbackToFutureAdapter.Resolver {

    public final Object target;
    public final String topic;

    public UnsubscribeTopicListener(Object target, String topic) {
        this.target = target;
        this.topic = topic;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ((AtomicReference) target).set(completer);
        // Stores the completer for the caller to resolve later. The returned string labels the
        // future for debugging, for example news-status for the topic news.
        return topic + "-status";
    }

    @Override
    public void onComplete(Task task) {
        ((PushManager) target)
                .onUnsubscribeFromTopicComplete(topic, task);
    }
}
