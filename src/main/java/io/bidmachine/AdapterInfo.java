/*
 * Immutable description of an adapter: its name, adapter version, class path and SDK version, all
 * fixed at construction and exposed only through getters.
 */
package io.bidmachine;

import androidx.annotation.NonNull;

public class AdapterInfo {
    @NonNull
    private final String adapterVersion;
    @NonNull
    private final String classpath;
    @NonNull
    private final String name;
    @NonNull
    private final String sdkVersion;

    /**
     * Parameter order (name, adapterVersion, classpath, sdkVersion) differs from field order, so
     * callers must follow this signature; the non-null annotations are not checked at runtime
     * here.
     */
    public AdapterInfo(@NonNull String name, @NonNull String adapterVersion, @NonNull String classpath,
            @NonNull String sdkVersion) {
        this.name = name;
        this.adapterVersion = adapterVersion;
        this.classpath = classpath;
        this.sdkVersion = sdkVersion;
    }

    @NonNull
    public String getAdapterVersion() {
        return this.adapterVersion;
    }

    @NonNull
    public String getClasspath() {
        return this.classpath;
    }

    @NonNull
    public String getName() {
        return this.name;
    }

    @NonNull
    public String getSdkVersion() {
        return this.sdkVersion;
    }
}
