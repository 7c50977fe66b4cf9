// Stand-in for the Google Cast SDK (play-services-cast-framework), which no reachable registry serves. No Cast device is ever found, so no session starts.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.io.IOException;

public class CastSession extends Session {
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();
    private double volume;

    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) throws IOException {
        this.volume = volume;
    }
}
