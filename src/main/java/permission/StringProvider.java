package permission;

/**
 * Provide string values required by PermissionManager
 */
public class StringProvider {
    public String getLabel() {
        // Supplied by subclasses
        throw null;
    }
}
