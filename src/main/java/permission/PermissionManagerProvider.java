/*
 * Holds the PermissionManager singleton, fetched when the provider is constructed.
 */
package permission;

public final class PermissionManagerProvider {

    public static volatile PermissionManagerProvider instance;

    public final PermissionManager manager;

    public PermissionManagerProvider() {
        manager = PermissionManager.getInstance();
    }
}
