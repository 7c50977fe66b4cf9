/*
 * Keeps one history store for the whole process, built lazily from the application context the
 * first time it is requested. getInstance uses double-checked locking on the volatile field, so
 * concurrent first calls create only one controller.
 */
package app.history2;

import android.content.Context;

import app.history3.HistoryStore;
import app.lifecycle2.Logger2;

public final class BrowsingHistoryController {

    public static final Logger2 logger = new Logger2("BrowsingHistoryController");

    public static volatile BrowsingHistoryController instance = null;

    public final HistoryStore store;

    public BrowsingHistoryController(final Context context) {
        store = new HistoryStore(context);
    }

    public static BrowsingHistoryController getInstance(Context context) {
        if (instance == null) {
            synchronized (BrowsingHistoryController.class) {
                if (instance == null) {
                    // The application context, not the caller's, is kept, so the singleton never
                    // holds an activity; on every later call the context argument is ignored.
                    instance = new BrowsingHistoryController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

}
