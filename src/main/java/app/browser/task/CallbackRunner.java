/*
 * Runs one of two deferred callbacks chosen by kind. Kind 0 hands an item list to the documents
 * browser presenter's view, and any other kind forwards an opened CameraDevice to a
 * StateCallbacks.Forwarder's target. The target and argument fields are untyped, so each kind
 * casts them to the types it expects.
 */
package app.browser.task;

import android.hardware.camera2.CameraDevice;

import com.sollevik.feature.browser.ui.presenter.DocumentsBrowserPresenter;

import java.util.ArrayList;

import camerastate.StateCallbacks;
import app.view.ItemsView;

public final class CallbackRunner implements Runnable {

  public final int kind;
  public final Object target;
  public final Object argument;

  public CallbackRunner(int i, Object obj, Object obj2) {
    this.kind = i;
    this.target = obj;
    this.argument = obj2;
  }

  public final void run() {
    switch (this.kind) {
      case 0:
        DocumentsBrowserPresenter documentsBrowserPresenter = (DocumentsBrowserPresenter) this.target;
        ArrayList arrayList = (ArrayList) this.argument;
        ItemsView mvpView = documentsBrowserPresenter.view;
        // Skips the update when the view has been detached or has no Context, so a list that
        // arrives late is dropped instead of reaching a dead view.
        if (mvpView == null || mvpView.getContext() == null) {
          return;
        }
        mvpView.showItems(arrayList);
        return;
      default:
        ((StateCallbacks.Forwarder) this.target).target.onOpened((CameraDevice) this.argument);
        return;
    }
  }
}
