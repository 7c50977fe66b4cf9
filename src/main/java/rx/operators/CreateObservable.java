/*
 * Observable whose items come from an OnSubscribe callback. For each subscriber it builds a
 * CreateEmitter around the observer, passes it to the observer's onSubscribe, then lets the
 * callback push through it. Anything the callback throws is reported to Plugins and sent as an
 * error through the same emitter. The emitter is an AtomicReference; once it holds DISPOSED, items
 * stop and errors are rerouted to SchedulerUtils.onError.
 */
package rx.operators;

import com.facebook.appevents.w_2;
import disposal.DisposableHelper;
import disposables.Disposable;
import exceptions.Plugins;
import java.util.concurrent.atomic.AtomicReference;
import app.rx.OnSubscribe;
import app.rx.Observer;
import rx.util.SchedulerUtils;

public final class CreateObservable<T> extends reactive.Observable<T> {

  public final OnSubscribe<T> source;

  public CreateObservable(final OnSubscribe<T> onSubscribe) {
    this.source = onSubscribe;
  }

  @Override
  public final void subscribeActual(final Observer<? super T> emitter) {
    final CreateEmitter<T> parent = new CreateEmitter<>(emitter);
    // The observer gets the emitter before the callback runs, so it can dispose before any item is
    // pushed.
    emitter.onSubscribe(parent);
    try {
      source.subscribe(parent);
    } catch (final Throwable ex) {
      Plugins.report(ex);
      parent.emitError(ex);
    }
  }

  /**
   * Its own reference value is the disposal state, compared against DisposableHelper.DISPOSED.
   */
  public static final class CreateEmitter<T> extends AtomicReference<Disposable>
      implements Disposable {

    private static final long serialVersionUID = -3434801548987643227L;

    public final Observer<? super T> observer;

    public CreateEmitter(final Observer<? super T> actual) {
      this.observer = actual;
    }

    public final void emitError(final Throwable t) {
      final Disposable upstream = get();
      if (upstream == DisposableHelper.DISPOSED) {
        // Once disposed, the observer must receive nothing more, so a late error goes to
        // SchedulerUtils.onError instead.
        SchedulerUtils.onError(t);
      } else {
        try {
          observer.onError(t);
        } finally {
          // Disposes even when onError throws, so nothing is delivered after the error.
          DisposableHelper.dispose(this);
        }
      }
    }

    public final void emitNext(final T value) {
      // A null item is turned into a NullPointerException error instead of being passed on.
      if (value == null) {
        emitError(
            new NullPointerException(
                "onNext called with null. Null values are generally not allowed in"
                    + " 2.x operators and sources."));
        return;
      }

      final Disposable upstream = get();
      // Items pushed after disposal are silently dropped.
      if (upstream == DisposableHelper.DISPOSED) {
        return;
      }

      observer.onNext(value);
    }

    @Override
    public final void dispose() {
      DisposableHelper.dispose(this);
    }

    @Override
    public final String toString() {
      return w_2.a(CreateEmitter.class.getSimpleName(), "{", super.toString(), "}");
    }
  }
}
