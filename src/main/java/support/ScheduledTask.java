package support;

/** Work that is handed over to run later (app.dispatch4.TaskRunnable7, kind 4). */
public interface ScheduledTask {
    void execute();
}
