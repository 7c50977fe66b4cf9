/*
 * Sets up a camera analysis use case: it builds its configuration and, once a resolution is
 * suggested, sets up the image readers and the session surface for frames. getCurrentConfig merges
 * the factory configuration for IMAGE_ANALYSIS with fixed defaults. ConfigBuilder stamps the
 * target class and a unique name into the configuration. onSuggestedResolution reads the current
 * configuration and creates a reader sized to the resolution. It wraps that reader's surface in an
 * ImmediateSurface, stores it in deferrableSurface and registers it in a new session config.
 * onSuggestedResolution and release share deferrableSurface and must run on the main thread.
 */
package app.callback;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ImageReader;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dispatch4.DispatchRunnable6;
import core.CameraController;
import core.CameraInternal;
import core.ComponentHelper;
import core.ComponentModule;
import core.ComponentRegistry;
import core.ComponentSet;
import core.DeferrableSurface;
import core.ImageAnalysisConfig;
import core.ImageOutputConfig;
import core.ImageReaderProxy;
import core.ImmediateSurface;
import core.Option;
import core.SessionConfig;
import core.UseCaseConfig;
import core.UseCaseConfigFactory;
import device.compat.ExtraCompat;
import executor.CaptureExecutors;
import executor.DefaultExecutor;
import futures.Futures;
import options.TargetOptions;
import options.ThreadOptions;
import util.CollectionUtils2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.UUID;
import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {

    /**
     * getCurrentConfig merges DefaultConfigHolder.DEFAULT_CONFIG into the factory configuration
     * when defaults are requested.
     */
    public static final DefaultConfigHolder defaultHolder = new DefaultConfigHolder();

    /**
     * Null until the first resolution and after release. onSuggestedResolution closes any previous
     * surface before replacing it.
     */
    @Nullable
    public ImmediateSurface deferrableSurface;

    @Retention(RetentionPolicy.SOURCE)
    public @interface BackpressureStrategy {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface OutputMode {}

    @Override
    @Nullable
    public final UseCaseConfig<?> getCurrentConfig(boolean applyDefaultConfig, @NonNull UseCaseConfigFactory configFactory) {
        // If the factory has no configuration and no defaults are merged in, the registry stays
        // null and the method returns null.
        ComponentRegistry componentRegistry = configFactory.getConfig(UseCaseConfigFactory.CaptureType.IMAGE_ANALYSIS);
        if (applyDefaultConfig) {
            defaultHolder.getClass();
            componentRegistry = ComponentRegistry.merge(componentRegistry, DefaultConfigHolder.DEFAULT_CONFIG);
        }
        // Going through newConfigBuilder adds the target class and a generated name when they are
        // absent. It also throws if a different target class is already set.
        ComponentHelper options = componentRegistry == null ? null
                : ComponentHelper.from(((ConfigBuilder) newConfigBuilder(componentRegistry)).config);
        return componentRegistry == null ? null : new ImageAnalysisConfig(options);
    }

    @Override
    @NonNull
    public final UseCaseConfig.Builder<?, ?, ?> newConfigBuilder(@NonNull ComponentRegistry componentRegistry) {
        return new ConfigBuilder(ComponentSet.copyOf(componentRegistry));
    }

    @Override
    public final void detach() {
        throw null;
    }

    @Override
    public final void release() {
        // Must be called on the main thread, like onSuggestedResolution.
        CollectionUtils2.checkMainThread();
        DeferrableSurface surface = deferrableSurface;
        if (surface != null) {
            surface.close();
            deferrableSurface = null;
        }
        throw null;
    }

    @Override
    @NonNull
    public final UseCaseConfig<?> createPipeline(@NonNull CameraController controller, @NonNull UseCaseConfig.Builder<?, ?, ?> builder) {
        Boolean bool = ((ImageAnalysisConfig) currentConfig).retrieveOption(ImageAnalysisConfig.ONE_PIXEL_SHIFT_ENABLED, null);
        controller.getQuirks().contains(ExtraCompat.class);
        throw null;
    }

    @Override
    @NonNull
    public final Size onSuggestedResolution(@NonNull final Size size) {
        boolean rotated;
        ImageAnalysisConfig cfg = (ImageAnalysisConfig) this.currentConfig;
        String cameraId = getCameraId();
        CollectionUtils2.checkMainThread();
        // lazily create the shared default executor
        DefaultExecutor defaultExecutor;
        // The unlocked read skips the lock once the executor exists. The second check inside the
        // lock stops two threads from each creating one.
        if (DefaultExecutor.instance != null) {
            defaultExecutor = DefaultExecutor.instance;
        } else {
            synchronized (DefaultExecutor.class) {
                if (DefaultExecutor.instance == null) {
                    DefaultExecutor.instance = new DefaultExecutor();
                }
            }
            defaultExecutor = DefaultExecutor.instance;
        }
        // A configured background executor takes precedence. getClass then fails fast if the
        // result is null.
        Executor executor = cfg.retrieveOption(ThreadOptions.BACKGROUND_EXECUTOR, defaultExecutor);
        executor.getClass();
        // Backpressure strategy 1 uses the configured queue depth, which defaults to 6. Any other
        // strategy fixes the reader at 4 images. Example: strategy 0 gives 4, and strategy 1 with
        // no depth set gives 6.
        int maxImages = (Integer) ((ImageAnalysisConfig) this.currentConfig).retrieveOption(ImageAnalysisConfig.BACKPRESSURE_STRATEGY, 0) == 1
                ? (Integer) ((ImageAnalysisConfig) this.currentConfig).retrieveOption(ImageAnalysisConfig.IMAGE_QUEUE_DEPTH, 6) : 4;
        Option sessionFactoryOption = ImageAnalysisConfig.SESSION_FACTORY;
        CloseableImageReaderProxy readerProxy;
        // A configured session factory supplies the reader. Otherwise a platform ImageReader is
        // built from the suggested size, the input format and maxImages.
        if (cfg.retrieveOption(sessionFactoryOption, null) != null) {
            SessionFactory factory = (SessionFactory) cfg.retrieveOption(sessionFactoryOption, null);
            size.getWidth();
            size.getHeight();
            this.currentConfig.getInputFormat();
            ImageReaderProxy imageReaderProxy = factory.newInstance();
            readerProxy = new CloseableImageReaderProxy(imageReaderProxy);
        } else {
            ImageReader imageReader = ImageReader.newInstance(size.getWidth(), size.getHeight(), this.currentConfig.getInputFormat(), maxImages);
            AndroidImageReaderProxy imageReaderProxy2 = new AndroidImageReaderProxy(imageReader);
            readerProxy = new CloseableImageReaderProxy(imageReaderProxy2);
        }
        // The output is treated as rotated only when output rotation is enabled and the sensor
        // rotation for the target rotation is an odd multiple of 90. With no camera attached, it
        // is never rotated.
        if (getCamera() != null) {
            CameraInternal camera = getCamera();
            rotated = (Boolean) ((ImageAnalysisConfig) currentConfig).retrieveOption(ImageAnalysisConfig.OUTPUT_IMAGE_ROTATION_ENABLED, false)
                    && camera.getCameraInfo().getSensorRotationDegrees(((ImageOutputConfig) currentConfig).getTargetRotation()) % 180 != 0;
        } else {
            rotated = false;
        }
        // Example: a 640x480 size with a 90-degree sensor rotation gives width 480 and height 640.
        int width = rotated ? size.getHeight() : size.getWidth();
        int height = rotated ? size.getWidth() : size.getHeight();
        int format = (Integer) ((ImageAnalysisConfig) currentConfig).retrieveOption(ImageAnalysisConfig.OUTPUT_IMAGE_FORMAT, 1) == 2 ? 1 : 35;
        // Set to 1 only when the input format is 35 and output format 2 is requested.
        int convertFormat = (currentConfig.getInputFormat() == 35
                && (Integer) ((ImageAnalysisConfig) currentConfig).retrieveOption(ImageAnalysisConfig.OUTPUT_IMAGE_FORMAT, 1) == 2) ? 1 : 0;
        // Because && binds tighter than ||, this needs input format 35 plus either a camera with a
        // nonzero sensor rotation or one-pixel shift enabled.
        int transformImage = (currentConfig.getInputFormat() == 35
                && (getCamera() != null && getCamera().getCameraInfo().getSensorRotationDegrees(((ImageOutputConfig) currentConfig).getTargetRotation()) != 0
                || Boolean.TRUE.equals((Boolean) ((ImageAnalysisConfig) currentConfig).retrieveOption(ImageAnalysisConfig.ONE_PIXEL_SHIFT_ENABLED, null)))) ? 1 : 0;
        CloseableImageReaderProxy processingReaderProxy = null;
        if (convertFormat != 0 || transformImage != 0) {
            // The second reader uses the possibly swapped dimensions and the chosen output format.
            // It holds as many images as the first reader.
            ImageReader imageReader = ImageReader.newInstance(width, height, format, readerProxy.getMaxImages());
            AndroidImageReaderProxy imageReaderProxy2 = new AndroidImageReaderProxy(imageReader);
            processingReaderProxy = new CloseableImageReaderProxy(imageReaderProxy2);
        }
        if (processingReaderProxy != null) {
            throw null;
        }
        CameraInternal camera2 = getCamera();
        if (camera2 != null) {
            camera2.getCameraInfo().getSensorRotationDegrees(((ImageOutputConfig) currentConfig).getTargetRotation());
            throw null;
        }
        readerProxy.setOnImageAvailableListener(null, executor);
        SessionConfig.Builder builder = SessionConfig.Builder.createFrom(cfg);
        // Closing the old surface first keeps a repeated call from leaving an earlier surface
        // open.
        DeferrableSurface previous = deferrableSurface;
        if (previous != null) {
            previous.close();
        }
        // The surface keeps the unrotated suggested size and the input format; only the second
        // reader uses swapped dimensions.
        deferrableSurface = new ImmediateSurface(readerProxy.getSurface(), size, currentConfig.getInputFormat());
        // Once the surface's termination future completes, DispatchRunnable6 receives both
        // readers, and the second may be null.
        Futures.wrap(deferrableSurface.terminationFuture)
                .addListener(new DispatchRunnable6(2, readerProxy, processingReaderProxy),
                        CaptureExecutors.directExecutor());
        ImmediateSurface surface = deferrableSurface;
        // The same surface goes into both the session surfaces and the capture config surfaces.
        builder.surfaces.add(surface);
        builder.captureConfigBuilder.surfaces.add(surface);
        // The error listener keeps this use case, the camera id, the configuration and the size,
        // so it can act on the session later.
        SessionReleaser sessionReleaser = new SessionReleaser(this, cameraId, cfg, size);
        builder.errorListeners.add(sessionReleaser);
        updateSessionConfig(builder.build());
        // The suggested size is returned unchanged, since rotation affects only the second reader.
        return size;
    }

    @Override
    public final void onTargetTransformUpdated(@NonNull Matrix matrix) {
        throw null;
    }

    @Override
    public final void setViewPortRect(@NonNull Rect rect) {
        this.viewPortRect = rect;
        throw null;
    }

    @Override
    @NonNull
    public final String toString() {
        return "ImageAnalysis:" + getName();
    }

    /**
     * The null is passed straight to UseCase, so the configuration comes from the UseCase side.
     */
    protected ImageAnalysis() {
        super(null);
    }

    public static final class DefaultConfigHolder {
        public static final ImageAnalysisConfig DEFAULT_CONFIG;

        static {
            // The defaults are a 640x480 target resolution, occupancy priority 1 and aspect ratio
            // 0.
            Size size = new Size(640, 480);
            ComponentSet defaults = ComponentSet.create();
            // The builder is created only for its side effect: it stamps the target class and a
            // generated name into defaults before they are wrapped.
            new ConfigBuilder(defaults);
            defaults.insert(ImageOutputConfig.TARGET_RESOLUTION, size);
            defaults.insert(UseCaseConfig.OCCUPANCY_PRIORITY, 1);
            defaults.insert(ImageOutputConfig.TARGET_ASPECT_RATIO, 0);
            DEFAULT_CONFIG = new ImageAnalysisConfig(ComponentHelper.from(defaults));
        }
    }

    public static final class ConfigBuilder
            implements UseCaseConfig.Builder {
        public final ComponentSet config;

        /**
         * When the target class is absent or is ImageAnalysis, the constructor stamps
         * ImageAnalysis and adds a name if none exists. Any other class makes it throw.
         */
        public ConfigBuilder(@NonNull ComponentSet componentSet) {
            this.config = componentSet;
            Option target = TargetOptions.TARGET_CLASS;
            Object targetValue = null;
            // An IllegalArgumentException here is taken to mean the option is absent, so the value
            // stays null.
            try {
                targetValue = componentSet.retrieveRequired(target);
            } catch (IllegalArgumentException iae) {
                // option not present
            }
            Class targetClass = (Class) targetValue;
            if (targetClass == null || targetClass.equals(ImageAnalysis.class)) {
                componentSet.insert(TargetOptions.TARGET_CLASS, ImageAnalysis.class);
                Object targetName = null;
                try {
                    targetName = componentSet.retrieveRequired(TargetOptions.TARGET_NAME);
                } catch (IllegalArgumentException ie) {
                    // option not present
                }
                if (targetName == null) {
                    // Each builder created without a name gets a new name, such as
                    // app.callback.ImageAnalysis-<random UUID>, so names do not collide.
                    componentSet.insert(TargetOptions.TARGET_NAME, ImageAnalysis.class.getCanonicalName() + "-" + UUID.randomUUID());
                }
                return;
            }
            // The message uses this builder's toString followed by the conflicting class.
            throw new IllegalArgumentException("Invalid target class configuration for " + this
                    + ": " + targetClass);
        }

        @Override
        @NonNull
        public final ComponentModule getConfig() {
            return this.config;
        }

        @Override
        @NonNull
        public final UseCaseConfig getDefaultConfig() {
            // Each call wraps the builder's current set in a new ImageAnalysisConfig, so later
            // inserts into the set affect later calls.
            ComponentSet componentSet = this.config;
            return new ImageAnalysisConfig(ComponentHelper.from(componentSet));
        }
    }
}
