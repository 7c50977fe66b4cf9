package app.callback2;

/** Holds something that is let go when the holder is told (app.dispatch3.TaskRunner case 10). */
public interface ReleasableHolder {
    void release();
}
