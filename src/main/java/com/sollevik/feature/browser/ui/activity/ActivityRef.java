/*
 * Holds a single final DetectActivity reference that is fixed at construction.
 */
package com.sollevik.feature.browser.ui.activity;

public final class ActivityRef {
    public final DetectActivity activity;

    public ActivityRef(DetectActivity activity) {
        this.activity = activity;
    }
}
