/*
 * Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no
 * reachable registry serves: the app's process state under the name that the program's holders
 * (app.titlebar.DispatchTask, app.dispatch4.TaskRunnable8) give it.
 */
package app.perf;

public enum ProcessState {
    APPLICATION_PROCESS_STATE_UNKNOWN, FOREGROUND, BACKGROUND, FOREGROUND_BACKGROUND
}
