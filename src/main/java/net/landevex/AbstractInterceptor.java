/*
 * Abstract Interceptor base that adds no members; subclasses still implement intercept.
 */
package net.landevex;

public abstract class AbstractInterceptor implements Interceptor {


}
