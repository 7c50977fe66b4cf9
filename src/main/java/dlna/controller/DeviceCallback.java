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
}
