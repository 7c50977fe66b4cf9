/*
 * Base for operators that wrap one upstream Observable of T and emit items of type U.
 */
package rx.operators;

public abstract class DelegatingObservable<T, U> extends reactive.Observable<U> {

  public final reactive.Observable<T> upstream;

  public DelegatingObservable(final reactive.Observable<T> source) {
    upstream = source;
  }
}
