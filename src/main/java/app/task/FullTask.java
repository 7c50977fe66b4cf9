/*
 * Named task record holding an index range, a source, a filter, a sort order and a mode callback.
 */
package app.task;

import app.task.model.TaskCallback;
import app.task.model.TaskListener;
import app.task.model.TaskProgress;
import app.task.model.TaskResult;

public final class FullTask extends NamedTask {
    public int startIndex;
    public TaskProgress filter;
    public TaskListener source;
    public TaskResult sortOrder;
    public TaskCallback mode;
    public int endIndex;

    public FullTask(String tag) {
        super(tag);
    }
}
