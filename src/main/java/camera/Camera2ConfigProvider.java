/*
 * Builds the default option set for one camera use case. getSettings fills a fresh set with
 * session settings whose request template comes from the kind's ordinal, and names
 * CaptureConfigMerger as the session unpacker. It adds single-request settings with their own
 * template, a capture unpacker that differs for IMAGE_CAPTURE, and the current display rotation.
 * PREVIEW also gets a tonemap option when TonemapQuirk is registered, plus a maximum output size
 * from DisplaySizeHelper, which caches that size across calls.
 */
package camera;

import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.util.ArrayMap;
import android.util.Size;

import androidx.annotation.NonNull;

import camera.config.Camera2RequestConfig;
import camera.impl.CameraSessionSettings;
import camera.impl.CaptureRequestSettings;
import camera.impl.ConfigOption;
import camera.impl.ImageOutputOptions;
import camera.impl.MutableOptionSet;
import camera.impl.MutableTagSet;
import camera.impl.OptionSet;
import camera.impl.OptionsSource;
import camera.impl.TagSet;
import camera.impl.UseCaseSettings;
import camera.impl.UseCaseSettingsFactory;
import camera.quirk.FeatureRegistry;
import camera.quirk.TonemapQuirk;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 按用例类型生成默认的 Camera2 配置。
 */
public final class Camera2ConfigProvider implements UseCaseSettingsFactory {

    /**
     * This helper instance is shared across calls; its previewSize field is the cache filled on
     * the first PREVIEW request.
     */
    public final DisplaySizeHelper cameraInfo;

    public Camera2ConfigProvider(@NonNull Context context) {
        this.cameraInfo = DisplaySizeHelper.getInstance(context);
    }

    @NonNull
    @Override
    public final OptionsSource getSettings(@NonNull UseCaseSettingsFactory.UseCaseKind configType) {
        DisplaySizeHelper cameraInfoInternal = this.cameraInfo;
        MutableOptionSet builder = MutableOptionSet.create();

        // The session settings start with no surfaces or callbacks; an unpacker such as
        // CaptureConfigMerger adds callbacks later.
        LinkedHashSet surfaces = new LinkedHashSet<>();
        CaptureRequestSettings.Builder templateBuilder = new CaptureRequestSettings.Builder();

        ArrayList deviceStateCallbacks = new ArrayList<>();
        ArrayList sessionStateCallbacks = new ArrayList<>();
        ArrayList singleCaptureCallbacks = new ArrayList<>();
        ArrayList repeatingCaptureCallbacks = new ArrayList<>();

        // 按用例类型的序号选择会话的请求模板
        int ordinal = configType.ordinal();
        // Ordinals 0, 1 and 2 give template 1, ordinal 3 gives template 3, and any other ordinal
        // leaves the builder's own default.
        if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
            if (ordinal == 3) {
                templateBuilder.templateType = 3;
            }
        } else {
            templateBuilder.templateType = 1;
        }

        // 预览且存在 TonemapQuirk 时设置 TONEMAP_MODE
        if (configType == UseCaseSettingsFactory.UseCaseKind.PREVIEW && FeatureRegistry.registry.get(TonemapQuirk.class) != null) {
            MutableOptionSet tonemapOptions = MutableOptionSet.create();
            CaptureRequest.Key key = CaptureRequest.TONEMAP_MODE;
            Integer tonemapMode = 2;
            // The option id is this prefix plus the key's name, the same scheme used for other
            // per-key request options.
            String optionId = "camera2.captureRequest.option." + key.getName();
            tonemapOptions.insert(new ConfigOption<>(optionId, Object.class, key), tonemapMode);
            templateBuilder.addOptions(new Camera2RequestConfig(OptionSet.copyOf(tonemapOptions)));
        }

        builder.insert(UseCaseSettings.DEFAULT_SESSION_SETTINGS_OPTION, new CameraSessionSettings(new ArrayList<>(surfaces), deviceStateCallbacks, sessionStateCallbacks, repeatingCaptureCallbacks, singleCaptureCallbacks, templateBuilder.build()));
        builder.insert(UseCaseSettings.SESSION_UNPACKER_OPTION, CaptureConfigMerger.INSTANCE);

        HashSet requestSurfaces = new HashSet<>();
        MutableOptionSet requestOptions = MutableOptionSet.create();
        ArrayList requestCallbacks = new ArrayList<>();
        ArrayMap tags = MutableTagSet.create().tags;

        // 按用例类型的序号选择单次请求的模板
        int ordinal1 = configType.ordinal();
        int requestTemplateType;
        // Single requests map differently: ordinal 0 gives 2, ordinals 1 and 2 give 1, ordinal 3
        // gives 3, and anything else gives -1.
        if (ordinal1 != 0) {
            if (ordinal1 != 1 && ordinal1 != 2) {
                requestTemplateType = 3;
                if (ordinal1 != 3) {
                    requestTemplateType = -1;
                }
            } else {
                requestTemplateType = 1;
            }
        } else {
            requestTemplateType = 2;
        }

        ArrayList requestSurfaceList = new ArrayList<>(requestSurfaces);
        OptionSet requestOptionSet = OptionSet.copyOf(requestOptions);
        ArrayMap tagMap = new ArrayMap<>();
        // Tags are copied into a new map so the TagSet does not share the mutable set's map; here
        // both start empty.
        for (String tagKey : (Set<String>) tags.keySet()) {
            tagMap.put(tagKey, tags.get(tagKey));
        }
        TagSet tagSet = new TagSet(tagMap);
        builder.insert(UseCaseSettings.DEFAULT_CAPTURE_REQUEST_OPTION, new CaptureRequestSettings(requestSurfaceList, requestOptionSet, requestTemplateType, requestCallbacks, false, tagSet));
        // Only IMAGE_CAPTURE gets ImageCaptureUnpacker; every other kind gets
        // DefaultCaptureUnpacker.
        builder.insert(UseCaseSettings.CAPTURE_UNPACKER_OPTION, configType == UseCaseSettingsFactory.UseCaseKind.IMAGE_CAPTURE ? ImageCaptureUnpacker.INSTANCE : DefaultCaptureUnpacker.INSTANCE);

        if (configType == UseCaseSettingsFactory.UseCaseKind.PREVIEW) {
            // 预览尺寸只计算一次并缓存
            Size previewSize;
            // The size is computed once per helper, and later PREVIEW requests reuse the cached
            // value.
            if (cameraInfoInternal.previewSize != null) {
                previewSize = cameraInfoInternal.previewSize;
            } else {
                cameraInfoInternal.previewSize = cameraInfoInternal.computePreviewSize();
                previewSize = cameraInfoInternal.previewSize;
            }
            builder.insert(ImageOutputOptions.MAX_SIZE_OPTION, previewSize);
        }

        // Rotation is read on every call, unlike the preview size.
        int surfaceRotation = cameraInfoInternal.getDisplay().getRotation();
        builder.insert(ImageOutputOptions.TARGET_ROTATION_OPTION, surfaceRotation);
        return OptionSet.copyOf(builder);
    }
}
