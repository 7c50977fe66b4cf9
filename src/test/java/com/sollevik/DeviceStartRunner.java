package com.sollevik;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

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
 * made anew for each test's application, and Glide, whose loads would otherwise end after their test
 * and answer on the main looper while the next test's application is being made, is shut down with
 * the application that started it.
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
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            // Waits for the loads under way; what they post is dropped with the test's main looper.
            bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass("com.bumptech.glide.Glide")
                    .getMethod("tearDown").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            super.afterTest(method, bootstrappedMethod);
        }
    }
}
