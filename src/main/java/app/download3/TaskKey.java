/*
 * Pairs a fixed key string with a mutable start and end index.
 */
package app.download3;

public final class TaskKey {
    public final String key;
    public int startIndex;
    public int endIndex;

    public TaskKey(String key) {
        this.key = key;
    }
}
