package com.jalnolin.adapters.data;

/** One row of the imported apps list: the app's name, the details shown under it and its package. */
public class AppDataParcelable {
    public final String label;
    public final String details;
    public final String packageName;

    public AppDataParcelable(String label, String details, String packageName) {
        this.label = label;
        this.details = details;
        this.packageName = packageName;
    }
}
