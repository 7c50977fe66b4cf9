/*
 * Observable operator that performs the subscription to its upstream on a Scheduler.
 * subscribeActual hands the downstream a SubscribeOnObserver, then schedules a SubscribeTask that
 * calls upstream.subscribe with that observer on the scheduler's thread. Signals then pass
 * straight through to the downstream on whatever thread the upstream uses. Disposing the observer
 * disposes both the scheduled task and the upstream subscription.
 */
package rx.operators;

import disposal.DisposableHelper;
import disposables.Disposable;
import java.util.concurrent.atomic.AtomicReference;
import app.rx.Observer;
import app.rx.Scheduler;

public final class SubscribeOnObservable<T> extends DelegatingObservable<T, T> {

  public final Scheduler scheduler;

  public SubscribeOnObservable(final reactive.Observable<T> upstream, final Scheduler scheduler) {
    super(upstream);
    this.scheduler = scheduler;
  }

  @Override
  public final void subscribeActual(final Observer<? super T> observer) {
    final SubscribeOnObserver<T> parent = new SubscribeOnObserver<>(observer);

    // Downstream receives parent before scheduling, so it can dispose before the upstream is
    // subscribed.
    observer.onSubscribe(parent);

    final SubscribeTask task = new SubscribeTask(parent);

    // The scheduled task's Disposable is set on parent's own reference, which parent.dispose
    // passes to DisposableHelper.dispose.
    DisposableHelper.set(parent, scheduler.scheduleDirect(task));
  }

  /**
   * Non-static so that run can reach the enclosing operator's upstream.
   */
  public final class SubscribeTask implements Runnable {

    public final SubscribeOnObserver<T> parent;

    public SubscribeTask(final SubscribeOnObserver<T> parent) {
      this.parent = parent;
    }

    @Override
    public void run() {
      upstream.subscribe(parent);
    }
  }

  /**
   * Its own reference holds the scheduled task; the subscription field holds the upstream's
   * Disposable.
   */
  public static final class SubscribeOnObserver<T> extends java.util.concurrent.atomic.AtomicReference<Disposable>
      implements Observer<T>, Disposable {

    private static final long serialVersionUID = 8094547886072529208L;

    public final Observer<? super T> downstream;

    public final AtomicReference<Disposable> subscription;

    public SubscribeOnObserver(final Observer<? super T> observer) {
      this.downstream = observer;
      this.subscription = new AtomicReference<>();
    }

    @Override
    public void onSubscribe(final Disposable d) {
      DisposableHelper.set(subscription, d);
    }

    @Override
    public void onNext(final T t) {
      downstream.onNext(t);
    }

    @Override
    public void onError(final Throwable t) {
      downstream.onError(t);
    }

    @Override
    public void onComplete() {
      downstream.onComplete();
    }

    @Override
    public void dispose() {
      DisposableHelper.dispose(subscription);
      DisposableHelper.dispose(this);
    }
  }
}
