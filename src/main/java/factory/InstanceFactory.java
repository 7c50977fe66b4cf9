package factory;

/** Makes a new instance each time it is asked. */
public interface InstanceFactory {
    Object construct();
}
