package describe;

/** Gives a readable description of a value (perf.MediaUtils describes a thread by its name). */
public interface Describer {
    String describe(Object value);
}
