/*
 * Recycles Glide resources. Recycling runs inline unless a recycle is already in progress or the
 * caller forces deferral, in which case the resource is posted to the main looper. The isRecycling
 * flag is guarded by the instance lock and catches nested calls made from inside a resource's own
 * recycle on the same thread.
 */
package app.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bumptech.glide.load.engine.Resource;

public final class ResourceRecycler {
    public boolean isRecycling;

    public final Handler mainHandler = new Handler(Looper.getMainLooper(), new MainThreadCallback());

    /**
     * Runs on the main looper and returns false for any other message code, so the handler can
     * fall back to its default handling.
     */
    public static final class MainThreadCallback implements Handler.Callback {
        private static final int MSG_RECYCLE_RESOURCE = 1;

        @Override
        public final boolean handleMessage(Message message) {
            if (message.what != MSG_RECYCLE_RESOURCE) {
                return false;
            }
            Resource<?> resource = (Resource) message.obj;
            resource.recycle();
            return true;
        }
    }

    public final synchronized void recycle(Resource<?> resource, boolean forceNextFrame) {
        if (!this.isRecycling && !forceNextFrame) {
            this.isRecycling = true;
            resource.recycle();
            this.isRecycling = false;
        } else {
            // On the deferred path the resource rides in message.obj and is recycled later on the
            // main thread.
            this.mainHandler.obtainMessage(MainThreadCallback.MSG_RECYCLE_RESOURCE, resource).sendToTarget();
        }
    }
}
