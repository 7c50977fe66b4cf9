/*
 * Keeps one shared listener on AppStateController that logs when the app becomes active or goes to
 * the background.
 */
package app.observer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import app.lifecycle2.Logger2;

import com.welvelix.common.AppStateController;

public final class AppForegroundObserver implements AppStateController.AppStateListener {
  @SuppressLint("StaticFieldLeak")
  public static volatile AppForegroundObserver instance;
  public static final Logger2 logger = Logger2.forClass(AppForegroundObserver.class);
  
  public final Context appContext;

  // Constructor

  public AppForegroundObserver(Context context) {
    // Only the application context is kept, so the static instance holds no activity.
    this.appContext = context.getApplicationContext();
    AppStateController.getInstance().addAppListener(this);
  }

  // Instance Accessor (Singleton)

  public static AppForegroundObserver getInstance(Context context) {
    // Double-checked locking on the volatile field lets getInstance create at most one instance.
    // Once it exists, the context passed by later callers is ignored.
    if (instance == null) {
      synchronized (AppForegroundObserver.class) {
        if (instance == null) {
          instance = new AppForegroundObserver(context);
        }
      }
    }
    return instance;
  }

  @Override
  public final void onActiveApplication(@Nullable Activity activity) {
    logger.debug("==> onActiveApplication");
  }

  @Override
  public final void onAppGoBackground(@Nullable Activity activity) {
    logger.debug("==> onAppGoBackground");
  }
}
