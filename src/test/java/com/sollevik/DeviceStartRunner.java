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
 * application are made anew for each test's application.
 */
public class DeviceStartRunner extends RobolectricTestRunner {
    public DeviceStartRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        for (String tracker : new String[]{"app.lifecycle2.AppLifecycleManager", "app.dialog3.ActiveActivityManager"}) {
            Field instance = sandbox.getRobolectricClassLoader().loadClass(tracker).getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
