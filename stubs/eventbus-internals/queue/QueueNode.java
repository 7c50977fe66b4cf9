// Stand-in: EventBus's pending post, a node of its pending-post queue (org.greenrobot.eventbus
// .PendingPost, package-private in eventbus-java 3.3.1), under the name queue.QueueNode that the
// queue role of the merged holder app.ads.AdTestAdapter links. Only the link to the next node;
// nothing creates one.
package queue;

public final class QueueNode {
    public QueueNode next;
}
