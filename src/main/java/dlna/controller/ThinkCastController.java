/*
 * Process-wide cast controller: getInstance lazily creates one instance, which starts in
 * NO_MEDIA_PRESENT with a DlnaDiscoveryController as its only component. stop shuts down the
 * discovery worker and media server when a worker is present, then clears each component's devices
 * and all callbacks. stopPlayback marks the state STOPPED, stops HttpServerService and queues the
 * remaining work on the background executor.
 */
package dlna.controller;

import cast.Consumer2;
import cast.DiscoveryCallback;
import cast.MediaRenderer;
import cast.dlna.DlnaDiscoveryController;
import app.dispatch4.ActionRunnable6;
import service.CastService;
import app.cast.state.CastPlayerState;
import worker.DiscoveryWorker;
import app.log2.BackgroundExecutor;
import app.lifecycle2.Logger2;

import android.content.Context;
import android.content.Intent;

import com.welvelix.thinkcast.core.HttpServerService;

import java.util.ArrayList;

public final class ThinkCastController {

  public static final Logger2 logger = new Logger2("ThinkCastController");

  public interface StateListener {
  }

  public DiscoveryWorker serverThread;
  public CastService mediaServer;
  public MediaRenderer renderer;
  public CastPlayerState state;
  public long startTime;
  public final ArrayList components;
  public final ArrayList callbacks;

  /**
   * Volatile, so the double-checked locking in getInstance never hands out a partly constructed
   * instance.
   */
  public static volatile ThinkCastController instance;

  public ThinkCastController() {
    this.state = CastPlayerState.NO_MEDIA_PRESENT;
    this.startTime = 0L;
    components = new ArrayList();
    this.callbacks = new ArrayList();

    // stop casts every component to DiscoveryCallback, so anything added here must implement it.
    this.components.add(new DlnaDiscoveryController());
  }

  public static ThinkCastController getInstance() {
      if(instance == null) {
          synchronized (ThinkCastController.class) {
              if(instance == null) {
                  instance = new ThinkCastController();
              }
          }
      }
      return instance;
  }

  public static void post(final Runnable command) {
    BackgroundExecutor.executor.execute(command);
  }

  public final void stop() {
    final DiscoveryWorker worker = this.serverThread;
    if(worker != null) {
      // Cleared before notifyAll, which runs under the worker's own monitor, so a thread waiting
      // on that monitor wakes with running already false.
      worker.running = false;
      synchronized(worker) {
        worker.notifyAll();
      }
      final CastService server = this.mediaServer;
      server.shutdown();
      this.serverThread = null;
      this.mediaServer = null;
      logger.info("stop dlna service", null);
    }
    final var iterator = this.components.iterator();
    while(iterator.hasNext()) {
      final Object component = iterator.next();
      ((DiscoveryCallback)component).clearDevices();
    }

    this.callbacks.clear();
  }

  public final void stopPlayback(final Context context, final Consumer2<Boolean> callback) {
    // With no renderer, the callback gets true at once if one is given, nothing else happens, and
    // the state is left unchanged.
    if(this.renderer == null) {
      if(callback != null) {
        callback.accept(true);
      }
      return;
    }

    final StringBuilder message = new StringBuilder();
    message.append("==> stopPlay, ");
    message.append(this.renderer.getDeviceName());
    logger.debug(message.toString());
    this.state = CastPlayerState.STOPPED;
    final Intent intent = new Intent(context, HttpServerService.class);
    context.stopService(intent);
    // Queued, so this work runs after the method returns, with the state already STOPPED.
    post(new ActionRunnable6(17, this, callback));
  }
}
