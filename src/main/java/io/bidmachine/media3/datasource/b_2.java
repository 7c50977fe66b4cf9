package io.bidmachine.media3.datasource;

import android.net.http.UploadDataSink;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

public final class b_2 {
    /** Creates a new {@link SurfaceSyncGroup} with a simple name. */
    public static SurfaceSyncGroup c() {
        // Each call returns a new group, but every group gets this same fixed name.
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }

    /** Signals that one read was successful and that it was not the final chunk. */
    public static void e(UploadDataSink uploadDataSink) {
        // Always reports that more data follows, because false marks this read as not the final
        // chunk.
        uploadDataSink.onReadSucceeded(false);
    }

    /** Sets the surface lifecycle to {@link SurfaceView#SURFACE_LIFECYCLE_FOLLOWS_ATTACHMENT}. */
    public static void f(SurfaceView surfaceView) {
        surfaceView.setSurfaceLifecycle(SurfaceView.SURFACE_LIFECYCLE_FOLLOWS_ATTACHMENT);
    }
}
