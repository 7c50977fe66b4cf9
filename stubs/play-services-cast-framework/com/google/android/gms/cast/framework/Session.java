// Stand-in for the Google Cast SDK (play-services-cast-framework), which no reachable registry serves. No Cast device is ever found, so no session starts.
package com.google.android.gms.cast.framework;

public abstract class Session {
}
