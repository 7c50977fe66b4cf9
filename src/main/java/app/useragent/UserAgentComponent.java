/*
 * Component factory. It collects every LibraryVersion the request holds under its key, creates the
 * shared LibraryVersionRegistry on first use, and returns a LibraryUserAgent built from both.
 */
package app.useragent;

import components.ComponentKey;
import components.ExecutorRequest;
import components.RequestCallback;

import java.util.Set;

public final class UserAgentComponent implements RequestCallback {
    @Override
    public Object create(ExecutorRequest request) {
        Set versions = request.getAll(ComponentKey.of(LibraryVersion.class));

        LibraryVersionRegistry registry = LibraryVersionRegistry.instance;
        if (registry == null) {
            // Checks again under the class lock, so two threads racing here end up with a single
            // registry.
            synchronized (LibraryVersionRegistry.class) {
                registry = LibraryVersionRegistry.instance;
                if (registry == null) {
                    registry = new LibraryVersionRegistry();
                    LibraryVersionRegistry.instance = registry;
                }
            }
        }
        return new LibraryUserAgent(versions, registry);
    }

    /**
     * Appends the exception's toString to the builder and returns the builder's full contents,
     * including any text it already held.
     */
    public static String appendException(Exception exc, StringBuilder sb) {
        sb.append(exc.toString());
        return sb.toString();
    }
}
