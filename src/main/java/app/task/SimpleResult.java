/*
 * Untagged task record holding a count, an index and a source listener.
 */
package app.task;

import app.task.model.TaskListener;

public final class SimpleResult extends TaskBase {
    public int count;
    public int index;
    public TaskListener source;
}
