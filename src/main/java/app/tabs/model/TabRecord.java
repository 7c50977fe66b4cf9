/*
 * Mutable holder of public tab fields, with no methods and no validation.
 */
package app.tabs.model;

import downloadstate.TaskState;

public final class TabRecord {
    public String key;
    public String title;
    public long timestamp;
    public String label;

    public String note;
    public String url;
    public String path;
    public FilterType source;
    public TaskState category;
}
