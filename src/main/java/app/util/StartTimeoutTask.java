/*
 * Fails a foreground start that is still pending after ServiceStarter's delay.
 * ConcurrentHashMap.remove returns the removed callback or null, so the task reports false only
 * when it takes the token's entry itself, and at most once.
 */
package app.util;

import android.content.Intent;

public final class StartTimeoutTask implements Runnable {

    public final ServiceStarter service;
    public final String token;
    public final Intent intent;
    public final ServiceStarter.StartCallback callback;

    public StartTimeoutTask(
            ServiceStarter service,
            String token,
            Intent intent,
            ServiceStarter.StartCallback callback
    ) {
        this.service = service;
        this.token = token;
        this.intent = intent;
        this.callback = callback;
    }

    @Override
    public void run() {
        // 如果token还是存在，说明服务没有开始
        if (null != service.pendingStarts.remove(token)) {
            ServiceStarter.LOG.debug("==> doStartForegroundService, timeout: " + intent);
            callback.onResult(false);
        }
    }
}
