package keys;

/**
 * A Glide cache key that belongs to one installed package (an app icon to load, for example).
 */
public interface PackageKey extends com.bumptech.glide.load.Key {
    String getPackageName();
}
