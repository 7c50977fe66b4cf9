package io.bidmachine;

/**
 * The program's own listener of the cast device list (app.player.ui.CastDeviceAdapter.listener):
 * a is the DetectCastDevicesFragment that a picked device is handed to
 * (app.player.ui.CastDeviceClickListener).
 */
public final class x1_2 {
    public final Object a;

    public x1_2(Object a) {
        this.a = a;
    }
}
