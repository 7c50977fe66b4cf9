package app.bridge;

import android.app.Application;

import java.util.ArrayList;
import java.util.Map;

import app.events.EventListener2;

/**
 * Contract only; attach takes the Application, and release is the matching teardown call.
 */
public interface AppBridge {
    void release();

    void setItems(ArrayList arrayList);

    void setListener(EventListener2 events);

    void setTag(String str);

    void setUserId(String str);

    void trackEvent(String str, Map<String, Object> map);

    void setConfig(AppConfig config);

    void attach(Application application);
}
