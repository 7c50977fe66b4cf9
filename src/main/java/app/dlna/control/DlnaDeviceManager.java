package app.dlna.control;

import java.util.ArrayList;
import java.util.List;

import app.dlna.cast.CallbackHolder;
import app.dlna.cast.DlnaCastDevice;

/**
 * Holds the DLNA devices found and the registry callback that DlnaCastProvider sets.
 */
public final class DlnaDeviceManager {

    public static final DlnaDeviceManager INSTANCE = new DlnaDeviceManager();

    public CallbackHolder callbackHolder;
    public List<DlnaCastDevice> devices = new ArrayList<>();
}
