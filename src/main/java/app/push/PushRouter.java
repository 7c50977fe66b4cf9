/*
 * Holds a single process-wide router that keeps the application context of the messaging service
 * that first asks for it.
 */
package app.push;

import android.content.Context;

import androidx.annotation.NonNull;

import com.welvelix.common.push.service.PushFirebaseMessagingService;

import app.lifecycle2.Logger2;

public final class PushRouter {

    public static final Logger2 LOG = new Logger2("PushRouter");

    @NonNull
    public final Context context;

    public PushRouter(@NonNull PushFirebaseMessagingService parentService) {
        this.context = parentService.getApplicationContext();
    }

    public static volatile PushRouter instance;

    /**
     * Double-checked locking on the volatile field creates the router once; later calls return it
     * and ignore their service argument.
     */
    public static PushRouter getInstance(@NonNull PushFirebaseMessagingService parentService) {
        if (instance == null) {
            synchronized (PushRouter.class) {
                if (instance == null) {
                    instance = new PushRouter(parentService);
                }
            }
        }
        return instance;
    }
}
