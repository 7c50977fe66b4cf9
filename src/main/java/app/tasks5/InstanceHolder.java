/*
 * Holds one lazily created shared instance using double-checked locking; the volatile field lets
 * other threads see it only when fully built.
 */
package app.tasks5;

public final class InstanceHolder {
    public static volatile InstanceHolder instance;
    public DetectorState settings;
    
    
    public static InstanceHolder getInstance() {
        if (instance == null) {
            synchronized (InstanceHolder.class) {
                if (instance == null) {
                    instance = new InstanceHolder();
                }
            }
        }
        return instance;
    }
}
