/* Stand-in for Google Play services base (com.google.android.gms:play-services-base and -basement), which no reachable registry serves. */
package com.google.android.gms.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks code that Play services' shrinker keeps; it has no effect at run time. */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface KeepForSdk {
}
