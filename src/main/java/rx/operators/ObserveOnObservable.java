/*
 * Observable operator that delivers upstream signals to the downstream observer on a worker taken
 * from a HandlerScheduler. Each subscription gets its own worker and ObserveOnObserver. Upstream
 * threads enqueue items or mark completion, and the worker thread runs a drain loop that emits
 * them. An inherited atomic counter counts pending signals: only the call that raises it from zero
 * schedules the drain, and the drain subtracts what it handled before exiting, so one drain runs
 * at a time. The observer can fuse with a queue-like upstream and can itself be polled as a queue
 * by a fused downstream.
 */
package rx.operators;

import app.queue.UnofferableQueue;
import buffers.SpscArrayQueue;
import disposables.Disposable;
import exceptions.Plugins;
import exceptions.ProtocolException;
import app.scheduler.HandlerScheduler;
import app.collections.Queue;
import app.collections.SizedQueue;
import app.rx.Observer;
import app.rx.Scheduler;
import rx.util.SchedulerUtils;

public final class ObserveOnObservable<T> extends DelegatingObservable<T, T> {

  public final HandlerScheduler scheduler;

  public final int bufferSize;

  public ObserveOnObservable(
      final reactive.Observable<T> upstream, final HandlerScheduler scheduler, final int bufferSize) {
    super(upstream);
    this.scheduler = scheduler;
    this.bufferSize = bufferSize;
  }

  @Override
  public final void subscribeActual(final Observer<? super T> observer) {
    // A new worker per subscriber; it is disposed when the stream terminates or is disposed.
    final Scheduler.Worker2 w = scheduler.createWorker();
    upstream.subscribe(
        new ObserveOnObserver<>(observer, w, bufferSize));
  }

  /**
   * getAndIncrement and addAndGet come from UnofferableQueue and hold the work-in-progress count;
   * isEmpty, poll and clear expose the internal queue to a fused downstream.
   */
  public static final class ObserveOnObserver<T> extends UnofferableQueue<T>
      implements Observer<T>, Runnable {

    private static final long serialVersionUID = 6576896619930983584L;

    public final Observer<? super T> downstream;

    public final Scheduler.Worker2 worker;

    public final int bufferSize;

    /**
     * Set in onSubscribe: either the fused upstream queue or an SpscArrayQueue of bufferSize
     * items.
     */
    public Queue<T> queue;

    /**
     * Kept as Object and cast to Disposable wherever it is disposed.
     */
    public Object upstreamDisposable;

    /**
     * Written before done, so a drain that sees done true also sees the error.
     */
    public Throwable error;

    public volatile boolean done;

    public volatile boolean cancelled;

    /**
     * Set by requestFusion; makes run use runBackfused and stops dispose from clearing the queue.
     */
    public boolean outputFused;

    /* Fusion mode granted by the upstream queue: 1 synchronous, 2 asynchronous, 0 none. */
    public int sourceMode;

    public ObserveOnObserver(
        final Observer<? super T> downstream,
        final Scheduler.Worker2 sw,
        final int bufferSize) {
      this.downstream = downstream;
      this.worker = sw;
      this.bufferSize = bufferSize;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
      // A second onSubscribe breaks the protocol: the new disposable is disposed, the breach is
      // reported, and the first subscription stays.
      if (this.upstreamDisposable != null) {
        disposable.dispose();
        SchedulerUtils.onError(new ProtocolException("Disposable already set!"));
        return;
      }
      this.upstreamDisposable = disposable;

      if (disposable instanceof SizedQueue) {
        @SuppressWarnings("unchecked")
        final SizedQueue<T> qd = (SizedQueue<T>) disposable;
        final int mode = qd.requestFusion();
        if (mode == 1) {
          // synchronous fusion: the queue already holds every item
          this.sourceMode = mode;
          this.queue = qd;
          // In synchronous fusion no onNext or onComplete follows, so done is set here and a drain
          // is scheduled at once to empty the queue.
          this.done = true;
          downstream.onSubscribe(this);
          if (getAndIncrement() == 0) {
            this.worker.schedule(this);
          }
          return;
        } else if (mode == 2) {
          // In asynchronous fusion the upstream fills the queue itself and calls onNext only as a
          // signal.
          this.sourceMode = mode;
          this.queue = qd;
          downstream.onSubscribe(this);
          return;
        }
      }

      // Without fusion, items are copied into a bounded single-producer single-consumer queue.
      this.queue = new SpscArrayQueue<>(bufferSize);
      downstream.onSubscribe(this);
    }

    @Override
    public void onNext(final T value) {
      if (done) {
        return;
      }

      // In asynchronous fusion the value is not enqueued here; the call only triggers a drain,
      // which polls the fused queue.
      if (sourceMode != 2) {
        queue.offer(value);
      }

      // Example: with the counter at 0, this call moves it to 1 and schedules run. While that
      // drain is busy, two more calls move it to 3 without scheduling.
      if (getAndIncrement() == 0) {
        worker.schedule(this);
      }
    }

    @Override
    public void onError(final Throwable e) {
      if (done) {
        // Errors after termination cannot reach downstream and are sent to SchedulerUtils.onError.
        SchedulerUtils.onError(e);
        return;
      }
      this.error = e;
      done = true;
      if (getAndIncrement() == 0) {
        worker.schedule(this);
      }
    }

    @Override
    public void onComplete() {
      if (done) {
        return;
      }
      done = true;
      if (getAndIncrement() == 0) {
        worker.schedule(this);
      }
    }

    @Override
    public void dispose() {
      // cancelled is set first so a running drain stops at its next check.
      if (!cancelled) {
        this.cancelled = true;
        ((Disposable) this.upstreamDisposable).dispose();
        worker.dispose();

        // Clears only when output is not fused and no drain is active. An active drain sees
        // cancelled and clears the queue itself.
        if (!outputFused && getAndIncrement() == 0) {
          queue.clear();
        }
      }
    }

    @Override
    public int requestFusion() {
      this.outputFused = true;
      // Always grants asynchronous mode: the downstream polls this object, and run only signals it
      // with onNext(null).
      return 2;
    }

    @Override
    public boolean isEmpty() {
      return queue.isEmpty();
    }

    @Override
    public void clear() {
      queue.clear();
    }

    @Override
    public T poll() throws Exception {
      return queue.poll();
    }

    @Override
    public void run() {
      // Fused output hands items over by polling, so run only signals; otherwise it emits items
      // itself.
      if (outputFused) {
        runBackfused();
      } else {
        drainQueue();
      }
    }

    void runBackfused() {
      // missed holds how many signals this pass accounts for; see the counter example in onNext.
      int missed = 1;

      for (; ; ) {
        // when the downstream disposes

        if (cancelled) {
          return;
        }

        final boolean d = done;

        final Throwable ex = this.error;

        // An error ends the stream at once, before the downstream is signalled again.
        if (d && ex != null) {
          downstream.onError(ex);
          worker.dispose();
          return;
        }

        // the fused downstream polls this queue itself
        downstream.onNext(null);

        if (d) {
          final Throwable e = this.error;

          if (e != null) {
            downstream.onError(e);
          } else {
            downstream.onComplete();
          }

          this.worker.dispose();

          return;
        }

        // Example: if two signals arrived during this pass, the counter is 3. Subtracting 1 leaves
        // 2 and loops, and the next pass subtracts 2 and reaches 0.
        missed = addAndGet(-missed);

        if (missed == 0) {
          break;
        }
      }
    }

    void drainQueue() {
      int missed = 1;
      final Queue<T> q = this.queue;
      final Observer<? super T> a = this.downstream;

      for (; ; ) {
        if (checkTerminated(done, q.isEmpty(), a)) {
          return;
        }

        for (; ; ) {

          // done is read before poll: if it was true and poll then returns null, no more items can
          // arrive and completion can be emitted.
          boolean d = this.done;
          T v;

          try {
            v = q.poll();
          } catch (final Throwable ex) {
            // A failing poll, possible with a fused upstream queue, cancels upstream, drops queued
            // items and ends the stream with that error.
            Plugins.report(ex);
            ((Disposable) upstreamDisposable).dispose();
            q.clear();
            a.onError(ex);
            worker.dispose();
            return;
          }
          final boolean empty = v == null;

          if (checkTerminated(d, empty, a)) {
            return;
          }

          if (empty) {
            missed = addAndGet(-missed);
            if (missed == 0) {
              return;
            }
            // Breaks out to re-check termination before polling again, since more signals arrived.
            break;
          }

          a.onNext(v);
        }
      }
    }

    /**
     * Returns true when the drain must stop. Cancellation clears the queue; an error is emitted at
     * once, dropping queued items; completion waits until the queue is empty. Example: d true, no
     * error and empty false returns false, so the remaining items drain first.
     */
    public boolean checkTerminated(
        final boolean d, final boolean empty, final Observer<? super T> a) {
      if (cancelled) {
        queue.clear();
        return true;
      }
      if (d) {
        final Throwable e = error;
        if (e != null) {
          queue.clear();
          a.onError(e);
          worker.dispose();
          return true;
        } else if (empty) {
          a.onComplete();
          worker.dispose();
          return true;
        }
      }
      return false;
    }
  }
}
