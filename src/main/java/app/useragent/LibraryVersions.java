/*
 * Builds ComponentDefinitions that provide a LibraryVersion. create wraps a fixed name and version
 * in an entry. createWithContext adds Context as a dependency and leaves the version to a
 * VersionNameProvider. Both set the builder's type to 1 before building.
 */
package app.useragent;

import app.callback.MultiplexedCallback;
import app.callback.MultiplexedFactory;

import components.ComponentDefinition;
import components.ComponentDependency;

import android.content.Context;

public final class LibraryVersions {
    public static ComponentDefinition<?> create(String str, String str2) {
        // Building the entry here means a null version throws at once rather than when the
        // component is used.
        LibraryVersionEntry libraryVersionEntry = new LibraryVersionEntry(str, str2);
        ComponentDefinition.Builder builder = ComponentDefinition.builder(LibraryVersion.class);
        builder.type = 1;
        builder.factory = new MultiplexedCallback(libraryVersionEntry, 3);
        return builder.build();
    }

    public static ComponentDefinition<?> createWithContext(String str, VersionNameProvider<Context> versionNameProvider) {
        ComponentDefinition.Builder builder = ComponentDefinition.builder(LibraryVersion.class);
        builder.type = 1;
        // Adds Context as a dependency of the definition; the provider's getVersionName takes a
        // Context.
        builder.add(ComponentDependency.of(Context.class));
        builder.factory = new MultiplexedFactory(str, versionNameProvider, 9);
        return builder.build();
    }

    public interface VersionNameProvider<T> {
        String getVersionName(Context context);
    }
}
