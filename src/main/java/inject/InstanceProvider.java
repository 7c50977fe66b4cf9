package inject;

/** Makes the instance it stands for when asked, e.g. a new handler on each call. */
public interface InstanceProvider<T> {
    T get();
}
