/*
 * Cache-key model naming the package whose app icon gets loaded.
 */
package app.appicon;

import cache.Key;

public interface AppIconModel extends Key {
    String getPackageName();
}
