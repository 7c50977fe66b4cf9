package keys;

/**
 * A Glide cache key that belongs to one installed package: the app-icon model under the name these
 * keys use, so that app.appicon.AppIconModelLoader loads their icons.
 */
public interface PackageKey extends app.appicon.AppIconModel {
    String getPackageName();
}
