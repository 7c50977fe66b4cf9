/*
 * Thin static wrappers that each forward one call to an Android platform API: reading a
 * MediaFormat bitrate, setting RenderNode alpha, setting stable insets on a WindowInsets.Builder,
 * and binding a service with an executor.
 */
package app.compat;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.media.MediaFormat;
import android.view.WindowInsets;

import java.util.concurrent.Executor;

public final class ApiHelper {
    public static int getBitrate(MediaFormat mediaFormat) {
        // Returns -1 instead of throwing when the format has no bitrate key.
        return mediaFormat.getInteger("bitrate", -1);
    }

    public static void noop() {}

    public static void applyAlpha(RenderNode renderNode, float f) {
        renderNode.setAlpha(f);
    }

    public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static boolean bindServiceWithExecutor(Context context, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
        // The arguments are passed in a different order: the flags int comes before the executor,
        // and the connection comes last.
        return context.bindService(intent, i, executor, serviceConnection);
    }
}
