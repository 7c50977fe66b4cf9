package com.sollevik;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Starts the application as a device does: the manifest's content providers (Firebase's init
 * provider, androidx.startup's WorkManager and process-lifecycle initializers) are installed before
 * Application.onCreate, which Robolectric leaves off unless its test environment is told so. As a
 * device starts each run in a new process, the activity trackers that the start registers on its
 * application and the app's singletons that keep an application's tabs, databases and downloads are
 * made anew for each test's application, its windows are closed after it, and Glide, whose loads would otherwise end after their test
 * and answer on the main looper while the next test's application is being made, is shut down with
 * the application that started it. The native graphics runtime is first used on the main thread.
 */
public class DeviceStartRunner extends RobolectricTestRunner {
    public DeviceStartRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        for (String single : new String[]{"app.lifecycle2.AppLifecycleManager", "app.dialog3.ActiveActivityManager",
                "app.download2.TabController", "app.database.BrowserDatabase", "app.history2.BrowsingHistoryController",
                "app.bookmark.BookmarkController", "app.download.DownloadDatabase", "app.download.tasks.DownloadController",
                "app.download.tasks.DownloadManager2"}) {
            Field instance = sandbox.getRobolectricClassLoader().loadClass(single).getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // The native graphics runtime sets up its JNI class constants on its first nio or file
        // descriptor call, with the caller's JNIEnv kept in a global that any other thread's call
        // overwrites: two threads there at once (a screen decoding a file on the main thread while its
        // pages do on AsyncTask threads) abort the JVM with "Class not found: java/nio/...". A first
        // call here, on the main thread before the test starts any thread, sets them up alone.
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        Class<?> bitmap = loader.loadClass("android.graphics.Bitmap");
        Class<?> config = loader.loadClass("android.graphics.Bitmap$Config");
        Object pixel = bitmap.getMethod("createBitmap", int.class, int.class, config)
                .invoke(null, 1, 1, config.getField("ARGB_8888").get(null));
        bitmap.getMethod("copyPixelsToBuffer", Buffer.class).invoke(pixel, ByteBuffer.allocate(4));
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            ClassLoader loader = bootstrappedMethod.getDeclaringClass().getClassLoader();
            // The test's windows are closed, as a device's are when its process ends, so that no
            // screen left open lays out again while the next test's application is being made.
            Class<?> windows = loader.loadClass("android.view.WindowManagerGlobal");
            Object global = windows.getMethod("getInstance").invoke(null);
            for (String name : (String[]) windows.getMethod("getViewRootNames").invoke(global)) {
                Object root = windows.getMethod("getRootView", String.class).invoke(global, name);
                windows.getMethod("removeView", loader.loadClass("android.view.View"), boolean.class).invoke(global, root, true);
            }
            // Waits for the loads under way; what they post is dropped with the test's main looper.
            loader.loadClass("com.bumptech.glide.Glide").getMethod("tearDown").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            super.afterTest(method, bootstrappedMethod);
        }
    }
}
