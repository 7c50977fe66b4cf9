package app.compose;

/** Records the key of a composition group. */
public interface GroupRecorder {
    void record(int group);
}
