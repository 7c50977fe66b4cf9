/*
 * Runtime-retained, inherited annotation naming a screen class's presenter class, read
 * reflectively by PresenterFactory.fromClass, subclasses included.
 */
package app.presenter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.mvp2.BasePresenter;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface BindPresenter {

    Class<? extends BasePresenter> value();

}
