/*
 * Keeps one process-wide instance holding the application context and an empty pending list.
 * getInstance creates it lazily with double-checked locking, so the first caller's context decides
 * what is stored and the contexts passed in later calls are ignored.
 */
package app.notify;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.LinkedList;

import app.lifecycle2.Logger2;

public final class ContextSingleton {
    public static final Logger2 logger = Logger2.create(ContextSingleton.class);
    @SuppressLint("StaticFieldLeak")
    public static volatile ContextSingleton sInstance;
    public final Context appContext;
    public final LinkedList pending;

    public static ContextSingleton getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ContextSingleton.class) {
                if (sInstance == null) {
                    sInstance = new ContextSingleton(context);
                }
            }
        }
        return sInstance;
    }

    public ContextSingleton(Context context) {
        LinkedList linkedList = new LinkedList<>();
        this.pending = linkedList;
        // Taking the application context keeps the shared instance from holding on to whichever
        // Activity or Service was passed in.
        this.appContext = context.getApplicationContext();
    }
}
