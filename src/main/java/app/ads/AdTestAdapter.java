package app.ads;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.mediationtestsuite.BatchAdRequestCallbacks;
import com.google.android.ads.mediationtestsuite.activities.ConfigurationItemDetailActivity;
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;

import app.database2.AppDatabaseHelper;
import app.debug3.DialogTask;
import app.junk.ExpandableRecyclerAdapter;
import events.EventReporter;
import events.TestEvent;
import expandable.ExpandableGroup;
import expandable.ExpandableGroupList;
import expandable.ExpandableListPosition;
import queue.QueueNode;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Util;
import app.common.Assertions;

import java.util.Collections;
import java.util.List;

/**
 * One holder whose head and tail fields mean different things by role: test-suite callbacks, group
 * expand and collapse, a linked queue, and timed cues. Each method casts them to its own types, so
 * calling a method from a role the instance was not built for throws ClassCastException.
 */
public class AdTestAdapter implements BatchAdRequestCallbacks, Subtitle {

    public Object head;
    public Object tail;

    public AdTestAdapter(Object tail_a, Object head_a) {
        this.tail = tail_a;
        this.head = head_a;

    }
    @Override
    public void a() {
        Log.i("gma_test", "Finished Testing");
        // runOnUiThread makes the dialog task run on the main thread, whichever thread delivered
        // the callback.
        Runnable task = new DialogTask(this,1);
        ((ConfigurationItemDetailActivity) tail).runOnUiThread(task);
    }

    @Override
    public void b(NetworkConfig config) {
        Log.i("gma_test", "Tested config ");
        EventReporter.report(new TestEvent(config,1), (ConfigurationItemDetailActivity) tail);
    }

    public void collapseGroup(ExpandableListPosition el)
    {
        // In this role, tail is the ExpandableGroupList and head is the adapter.
        ExpandableGroupList list = (ExpandableGroupList) tail;
        // Here we set the state of the certain group to collapsed
        list.expanded[el.groupPos] = false;

        // And notify the adapter about it
        Object listener = head;
        // The flag is flipped before notifying, so the adapter already counts without the children
        // when told they are gone. With no listener, only the state changes.
        if (listener != null)
        {
            /* sizeBefore(...) returns index of the header for the group to collapse, so we must add 1 to get the first child of it */
            int start = list.getFlatPositionOfGroupIndex(el.groupPos) + 1;
            /* Get the group at certain position, get the list of its children and get the amount of it */
            int count = ((ExpandableGroup) list.groups.get(el.groupPos)).items.size();
            RecyclerView.Adapter adapter = (ExpandableRecyclerAdapter) listener;
            // A group with no children has no rows to remove. Example: a header at 4 with 3
            // children removes rows 5 to 7.
            if (count > 0) {
                adapter.notifyItemRangeRemoved(start, count);
            }
        }
    }

    /**
     * Appends at the tail and wakes every thread waiting on this monitor. Rule: head and tail are
     * both null or both set, and finding a head without a tail throws IllegalStateException.
     */
    public synchronized void enqueue(QueueNode junkGroup) {
        QueueNode last = (QueueNode) tail;
        if (last != null) {
            last.next = junkGroup;
            tail = junkGroup;
        } else {
            if ((QueueNode) head != null) {
                throw new IllegalStateException("Head present, but no tail");
            }
            tail = junkGroup;
            head = junkGroup;
        }
        notifyAll();
    }

    public void expandGroup(ExpandableListPosition el)
    {
        ExpandableGroupList list = (ExpandableGroupList) tail;
        // Here we set the state of the certain group to expanded
        list.expanded[el.groupPos] = true;

        // And notify the adapter about it
        Object listener = head;
        if (listener != null)
        {
            /* sizeBefore(...) returns index of the header for the group to expand, so we must add 1 to get the first child of it */
            int start = list.getFlatPositionOfGroupIndex(el.groupPos) + 1;
            /* Get the group at certain position, get the list of its children and get the amount of it */
            int count = ((ExpandableGroup) list.groups.get(el.groupPos)).items.size();
            RecyclerView.Adapter adapter = (ExpandableRecyclerAdapter) listener;
            // Example: a header at 4 with 2 children inserts rows 5 and 6. Nothing is sent for an
            // empty group.
            if (count > 0) {
                adapter.notifyItemRangeInserted(start, count);
            }
        }
    }

    /**
     * Returns null without blocking when empty. Taking the last node also clears tail, so the next
     * enqueue starts a fresh queue.
     */
    public synchronized QueueNode dequeue() {
        QueueNode node = (QueueNode) head;
        if (node != null) {
            head = node.next;
            if (head == null) {
                tail = null;
            }
        }
        return node;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        // In this role, tail holds the sorted event times and head holds the cue at the same
        // index. A -1 from the floor search and the EMPTY marker both yield no cues.
        int index = Util.binarySearchFloor((long[]) tail, timeUs, true, false);
        return index == -1 || ((Cue[]) head)[index] == Cue.EMPTY
                ? Collections.emptyList()
                : Collections.singletonList(((Cue[]) head)[index]);
    }

    @Override
    public long getEventTime(int i) {
        // The index must satisfy 0 <= i < number of event times.
        Assertions.checkArgument(i >= 0);
        long[] times = (long[]) tail;
        Assertions.checkArgument(i < times.length);
        return times[i];
    }

    @Override
    public int getEventTimeCount() {
        return ((long[]) tail).length;
    }

    @Override
    public int getNextEventTimeIndex(long i) {
        long[] times = (long[]) tail;
        int index = Util.binarySearchCeil(times, i, /* inclusive= */ false, /* stayInBounds= */ false);
        // A ceiling index equal to the array length means there is no later event, and that is
        // reported as -1.
        return index < times.length ? index : -1;
    }

    public AdTestAdapter(Context context_a, AppDatabaseHelper dbHelper_a) {
        // Keeping the application context rather than the caller's context keeps this object from
        // holding an Activity alive.
        Context appContext = context_a.getApplicationContext();
        this.tail = appContext;
        this.head = dbHelper_a;

    }

    public AdTestAdapter(){}

}
