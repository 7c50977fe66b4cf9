/*
 * Supplies CameraDeviceFactory as the DeviceFactory implementation and passes the context, config
 * and camera selector through unchanged on each call.
 */
package app.factory2;

import android.content.Context;

import camera.CameraDeviceFactory;

import core.DeviceFactory;
import core.FactoryConfig;

import app.camera.callbacks.CameraSelector;
import device.InitializationException;

public final class DownloadFactory implements DeviceFactory.Provider {
    @Override
    public final CameraDeviceFactory create(Context context, FactoryConfig config, CameraSelector cameraSelector) throws InitializationException {
        return new CameraDeviceFactory(context, config, cameraSelector);
    }
}
