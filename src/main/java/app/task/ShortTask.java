/*
 * Named task record holding only an index range and a source listener.
 */
package app.task;

import app.task.model.TaskListener;

public final class ShortTask extends NamedTask {
    public int startIndex;
    public TaskListener source;
    public int endIndex;

    public ShortTask(String tag) {
        super(tag);
    }
}
