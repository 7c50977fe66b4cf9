/*
 * Receives discovered cast devices and appends each new one to the controller's shared devices
 * list. isSameDevice decides whether a device is already there.
 */
package dlna.controller;

import cast.DeviceRegistry;
import app.cast.CastController;
import app.ui.listener.DetailsTaskHandler;

import android.content.Context;

public final class DeviceCallback implements DeviceRegistry {
  public DeviceCallback(final CastController controller, final DetailsTaskHandler listener, final Context context) {
    this.controller = controller;
    this.listener = listener;
    this.context = context;
  }

  public final Context context;

  public final DetailsTaskHandler listener;

  public final CastController controller;

  @Override
  public final void addDevice(final app.cast.protocol.CastProtocol device) {
    // A device already kept (same identity) is not added twice.
    for (final Object kept : controller.devices) {
      // The instanceof test lets entries of other types be passed over instead of cast. The scan
      // is linear in the list size on every add.
      if (kept instanceof app.cast.protocol.CastProtocol && ((app.cast.protocol.CastProtocol) kept).isSameDevice(device)) {
        return;
      }
    }
    controller.devices.add(device);
  }
}
