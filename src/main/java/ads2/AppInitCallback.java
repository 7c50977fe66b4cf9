/*
 * Keeps the Application, as a CloudService.FormBodyBuilder with no methods of its own.
 */
package ads2;

import android.app.Application;

public final class AppInitCallback implements CloudService.FormBodyBuilder {
    public final Application application;

    public AppInitCallback(Application application) {
        this.application = application;
    }
}
