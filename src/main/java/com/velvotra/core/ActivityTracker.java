package com.velvotra.core;

import android.app.Activity;

/** Follows the activity in front; its listener is told each time it changes. */
public class ActivityTracker {
    public interface Listener {
        /** The activity in front is now this one. */
        void notifyListeners(Activity activity);
    }
}
