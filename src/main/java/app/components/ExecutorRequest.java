package app.components;

/** The container a component factory builds from: it hands out the components already registered. */
public interface ExecutorRequest {
    <T> T get(Class<T> type);
}
