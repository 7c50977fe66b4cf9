/*
 * Adapts a HomeFragment to the HomeFragment.LoadCallback interface and keeps only a reference to
 * it.
 */
package app.appslist;

public final class ManagerCallback implements HomeFragment.LoadCallback {
    public final HomeFragment manager;

    public ManagerCallback(HomeFragment manager) {
        this.manager = manager;
    }
}
