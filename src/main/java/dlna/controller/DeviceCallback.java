package dlna.controller;

import cast.DeviceRegistry;
import app.callback.ActionClickListener;

import android.content.Context;

public final class DeviceCallback implements DeviceRegistry {
  public DeviceCallback(final ThinkCastController controller, final ActionClickListener listener, final Context context) {
    this.controller = controller;
    this.listener = listener;
    this.context = context;
  }

  public final Context context;

  public final ThinkCastController.StateListener listener;

  public final ThinkCastController controller;

  @Override
  public final void addDevice(final app.cast.protocol.CastProtocol device) {
    // A device already kept (same identity) is not added twice.
    for (final Object kept : controller.callbacks) {
      if (kept instanceof app.cast.protocol.CastProtocol && ((app.cast.protocol.CastProtocol) kept).isSameDevice(device)) {
        return;
      }
    }
    controller.callbacks.add(device);
  }
}
