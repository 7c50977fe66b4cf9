/*
 * Holds one AppManagerActivity in a final field so the reference can be passed around as a single
 * object.
 */
package app.appmanager.listeners;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;

/**
 * Holder for an AppManagerActivity.
 */
public final class ActivityHolder {
    public final AppManagerActivity activity;

    public ActivityHolder(AppManagerActivity activity) {
        this.activity = activity;
    }
}
