/*
 * Task record with a tag fixed at construction; FullTask and ShortTask pass theirs through here.
 */
package app.task;

import app.record.TaskRecordBase;

public class NamedTask extends TaskRecordBase {
    public final String tag;

    public NamedTask(String tag) {
        super();
        this.tag = tag;
    }
}
