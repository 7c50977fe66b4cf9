/*
 * Turns a use case's settings into entries on a CameraSessionSettings.Builder. unpack first takes
 * the template type, callbacks and options from the use case's default session settings. When
 * there are none, it falls back to the global defaults' template and empty options. Options set on
 * the use case then override the template and add one device, one session and one capture
 * callback, using default instances when unset. The request options are rebuilt from the template
 * options plus event callbacks, session extra and the use case's capture request options.
 */
package camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import androidx.annotation.NonNull;

import app.control.CaptureRequestConfig;
import camera.config.Camera2RequestConfig;
import camera.config.EventCallbacks;
import camera.impl.CameraSessionSettings;
import camera.impl.CaptureRequestSettings;
import camera.impl.MutableOptionSet;
import camera.impl.OptionSet;
import camera.impl.UseCaseSettings;

import java.util.List;

/**
 * 把用例配置中的回调和 Camera2 选项合并到会话配置的构建器中。
 */
public final class CaptureConfigMerger implements CameraSessionSettings.OptionUnpacker {

    /**
     * This instance holds no state, so one shared instance can serve every use case;
     * Camera2ConfigProvider registers it as the session unpacker.
     */
    public static final CaptureConfigMerger INSTANCE = new CaptureConfigMerger();

    @Override
    public final void unpack(@NonNull UseCaseSettings<?> config, @NonNull CameraSessionSettings.Builder builder) {
        final List<CameraDevice.StateCallback> deviceStateCallbacks = builder.deviceStateCallbacks;
        final List<CameraCaptureSession.StateCallback> sessionStateCallbacks = builder.sessionStateCallbacks;
        final CaptureRequestSettings.Builder optionsBuilder = builder.requestBuilder;

        final CameraSessionSettings existingRepeatingCaptureConfig = config.getDefaultSessionSettings();

        // This fallback is used only when the use case has no default session settings.
        int templateType = CameraSessionSettings.defaultSettings().repeatingRequest.templateType;
        OptionSet templateOptions = OptionSet.EMPTY;

        if (existingRepeatingCaptureConfig != null) {
            final CaptureRequestSettings repeatingCaptureConfig = existingRepeatingCaptureConfig.repeatingRequest;

            templateType = repeatingCaptureConfig.templateType;

            for (CameraDevice.StateCallback deviceStateCallback : existingRepeatingCaptureConfig.deviceStateCallbacks) {
                // contains uses equals, so a callback already in the builder is not added twice.
                if (!deviceStateCallbacks.contains(deviceStateCallback)) {
                    deviceStateCallbacks.add(deviceStateCallback);
                }
            }

            for (CameraCaptureSession.StateCallback sessionStateCallback : existingRepeatingCaptureConfig.sessionStateCallbacks) {
                if (!sessionStateCallbacks.contains(sessionStateCallback)) {
                    sessionStateCallbacks.add(sessionStateCallback);
                }
            }

            // Capture callbacks go through addCaptureCallbacks with no duplicate check here.
            optionsBuilder.addCaptureCallbacks(repeatingCaptureConfig.captureCallbacks);
            templateOptions = repeatingCaptureConfig.options;
        }

        // This replaces any options the request builder held, so it must come before the
        // addOptions calls below.
        optionsBuilder.options = MutableOptionSet.from(templateOptions);

        // 设置 CaptureRequest template type
        optionsBuilder.templateType = (Integer) config.retrieveOption(Camera2RequestConfig.TEMPLATE_TYPE_OPTION, templateType);

        // 设置 CameraDevice.StateCallback.
        final CameraDevice.StateCallback deviceStateCallback = config.retrieveOption(Camera2RequestConfig.DEVICE_STATE_CALLBACK_OPTION, new DefaultDeviceStateCallback());
        // A default callback is a new instance on each call, so it never matches an existing entry
        // and is always added.
        if (!deviceStateCallbacks.contains(deviceStateCallback)) {
            deviceStateCallbacks.add(deviceStateCallback);
        }

        // 设置 CameraCaptureSession.StateCallback.
        final CameraCaptureSession.StateCallback sessionStateCallback = config.retrieveOption(Camera2RequestConfig.SESSION_STATE_CALLBACK_OPTION, new DefaultSessionStateCallback());
        if (!sessionStateCallbacks.contains(sessionStateCallback)) {
            sessionStateCallbacks.add(sessionStateCallback);
        }

        // 设置 CameraCaptureSession.CaptureCallback.
        final CameraCaptureSession.CaptureCallback captureCallback = config.retrieveOption(Camera2RequestConfig.CAPTURE_CALLBACK_OPTION, new DefaultCaptureCallback());
        // The capture callback is wrapped and added with no duplicate check.
        builder.addCaptureCallback(new CaptureCallbackWrapper(captureCallback));

        // 设置 CaptureRequest option
        final MutableOptionSet toBeInsertedOptions = MutableOptionSet.create();
        toBeInsertedOptions.insert(Camera2RequestConfig.EVENT_CALLBACKS_OPTION, config.retrieveOption(Camera2RequestConfig.EVENT_CALLBACKS_OPTION, EventCallbacks.createDefault()));
        // The session extra is inserted even when the use case has none, with null as its value.
        toBeInsertedOptions.insert(Camera2RequestConfig.SESSION_EXTRA_OPTION, config.retrieveOption(Camera2RequestConfig.SESSION_EXTRA_OPTION, null));
        optionsBuilder.addOptions(toBeInsertedOptions);

        // 从用例配置中添加 CaptureRequest 选项
        optionsBuilder.addOptions(CaptureRequestConfig.ConfigBuilder.fromConfig(config).build());
    }

}
