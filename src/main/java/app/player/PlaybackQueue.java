package app.player;

import java.util.ArrayList;
import java.util.Collections;

public final class PlaybackQueue {
    public RepeatMode mode;

    // 播放队列状态
    public int position = -1;
    public int size;
    public final ArrayList order = new ArrayList();

    public boolean shuffled = false; // 标记是否已打乱

    public PlaybackQueue(final RepeatMode mode) {
        this.mode = mode;
    }

    public final boolean hasNext() {
        return isShuffleMode() ? this.size > 1 : this.position < this.size - 1;
    }

    public final boolean hasPrevious() {
        return isShuffleMode() ? this.size > 1 : this.position > 0;
    }

    public final void rebuildOrder(final boolean force) {
        ArrayList o = this.order;
        // Adds the indices the order lacks: all of them at first, the new ones when the list grew
        if (o.size() < this.size) {
            for(int i = o.size(); i < this.size; ++i) {
                o.add(i);
            }
        }

        if (this.isShuffleMode() && (!this.shuffled || force)) {
            Collections.shuffle(o);
            this.shuffled = true;
        }
    }

    public final boolean isShuffleMode() {
        return mode == RepeatMode.RANDOM;
    }

    public final void setSize(int size) {
        final boolean changed = this.size != size;
        final boolean shrinked = this.size > size;
        this.size = size;
        if (changed) {
            if (shrinked && !this.order.isEmpty()) {
                // Every index past the new end goes, not only the one at it
                for (int i = this.order.size() - 1; i >= this.size; --i) {
                    this.order.remove(Integer.valueOf(i));
                }
            }

            rebuildOrder(true);
        }
    }
}
