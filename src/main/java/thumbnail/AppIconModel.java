/*
 * Glide cache key for an app icon, naming the package to load.
 */
package thumbnail;

import com.bumptech.glide.load.Key;

public interface AppIconModel extends Key {
    String getPackageName();
}
