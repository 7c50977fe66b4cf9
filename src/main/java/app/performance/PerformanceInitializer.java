/*
 * Serves as a session initialization callback that looks up PerfComponent from the FirebaseApp
 * returned by c().
 */
package app.performance;

import callbacks.PerfSessionCallbacks;

import firebase.FirebaseApp;

import perf.PerfLogger;

/**
 * Creates the performance component and logs a warning when FirebaseApp is not initialized.
 */
public final class PerformanceInitializer implements PerfSessionCallbacks.InitializationCallback {
  public static final PerfLogger logger = PerfLogger.getInstance();

  @Override
  public final void initialize() {
    try {
      // The looked-up component is discarded. An IllegalStateException is logged as a warning, not
      // rethrown.
      FirebaseApp.c().get(PerfComponent.class);
    } catch (IllegalStateException exception) {
      logger.warnFormat(
          "FirebaseApp is not initialized. Firebase Performance will not be collecting any performance metrics until initialized. %s",
          exception);
    }
  }
}
