/*
 * Resolves CommonDependency from the container, calls zzss.zzb with the tag "common", and returns
 * a new CommonComponent.
 */
package app.component;

import app.di.DependencyContainer;
import app.di.InstanceFactory;
import app.mlkit.CommonDependency;
import app.mlkit.common.CommonComponent;

import com.google.android.gms.internal.mlkit_common.zzss;

public final class CommonRegistrar implements InstanceFactory {

    @Override
    public final Object create(DependencyContainer container) {
        CommonDependency dependency = container.get(CommonDependency.class);
        zzss.zzb("common");
        return new CommonComponent();
    }
}
