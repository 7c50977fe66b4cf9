/*
 * Holds one fixed reference to a VTImageViewerActivity instance.
 */
package com.belnorex.activities;

public final class ActivityHolder {
    public final VTImageViewerActivity activity;

    public ActivityHolder(VTImageViewerActivity activity) {
        this.activity = activity;
    }
}
