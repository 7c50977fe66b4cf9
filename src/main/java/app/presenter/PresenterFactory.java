/*
 * Builds presenters from a class's BindPresenter annotation: fromClass reads the bound class, and
 * createPresenter makes a new instance on every call.
 */
package app.presenter;

import androidx.annotation.Nullable;

import app.mvp2.Presenter;

public final class PresenterFactory<P extends Presenter> {

    public final Class<P> presenterClass;

    public PresenterFactory(Class<P> presenterClass) {
        this.presenterClass = presenterClass;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public static <P extends Presenter> PresenterFactory<P> fromClass(Class<?> activityOrFragment) {
        // Because the annotation is @Inherited, a superclass's binding is found too; with no
        // annotation the factory is null.
        BindPresenter annotation = activityOrFragment.getAnnotation(BindPresenter.class);
        Class<P> presenterClass = (Class<P>) (annotation == null ? null : annotation.value());
        return presenterClass != null ? new PresenterFactory<>(presenterClass) : null;
    }

    /** A new presenter of the bound class, made by its no-argument constructor. */
    public P createPresenter() {
        try {
            return presenterClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, such as an inaccessible constructor, becomes an unchecked
            // IllegalStateException.
            throw new IllegalStateException("Can not create presenter " + presenterClass.getName(), e);
        }
    }

}
