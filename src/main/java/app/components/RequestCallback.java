package app.components;

/** Builds one component from the container it is given. */
public interface RequestCallback {
    Object create(ExecutorRequest request);
}
