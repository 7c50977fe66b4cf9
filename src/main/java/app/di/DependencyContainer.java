package app.di;

/**
 * Hands a component factory the instances it depends on.
 */
public interface DependencyContainer {
    <T> T get(Class<T> type);
}
