package app.di;

/**
 * Builds one component from the instances a container holds.
 */
public interface InstanceFactory {
    Object create(DependencyContainer container);
}
