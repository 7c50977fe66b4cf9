/*
 * Serves two roles around one string. As a lazy value, get passes it to one of two static helpers
 * chosen by type, 0 or any other. As a success continuation on a Firebase Messaging task, then
 * treats the task result as a topic subscriber, queues a topic request tagged "S" for the string,
 * starts a sync if needed and returns the queued operation's task.
 */
package io.bidmachine;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import fcm.TopicRequest;
import fcm.TopicSubscriber;
import io.bidmachine.internal.utils.visibility.VisibilityTrackerImpl;
import io.bidmachine.utils.lazy.LazyValue;

public final class SubscribeContinuation implements LazyValue, SuccessContinuation {

    public final int type;
    public final String value;

    public SubscribeContinuation(String str, int i) {
        this.type = i;
        this.value = str;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return d0_2.a(this.value);
            default:
                return VisibilityTrackerImpl.k(this.value);
        }
    }

    @Override
    public final Task then(Object obj) {
        TopicSubscriber topicSubscriber = (TopicSubscriber) obj;
        com.google.firebase.messaging.a_2 ignored = FirebaseMessaging.o;
        // The getClass() call only null-checks the subscriber, so a null task result throws
        // NullPointerException here.
        topicSubscriber.getClass();
        Task<Void> task = topicSubscriber.scheduleOperation(new TopicRequest("S", this.value));
        topicSubscriber.startSyncIfNecessary();
        return task;
    }
}
