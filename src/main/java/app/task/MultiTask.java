/*
 * Untagged task record with two progress objects, count and index, and the same source, mode and
 * sort order types as FullTask.
 */
package app.task;

import app.task.model.TaskCallback;
import app.task.model.TaskListener;
import app.task.model.TaskProgress;
import app.task.model.TaskResult;

public final class MultiTask extends TaskBase {
    public TaskProgress target;
    public TaskProgress fallback;
    public int count;
    public int index;
    public TaskListener source;
    public TaskCallback mode;
    public TaskResult sortOrder;
}
