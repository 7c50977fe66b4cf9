package extra;

import android.app.Application;

import app.bootstrap.AppDelegate;
import app.bootstrap2.AppBootstrap;
import com.sollevik.MainApplication;
import app.feedback.controller.FeedbackController;
import app.lifecycle2.Logger2;

/**
 * The second start-up delegate of MainApplication, initialised after CommonAppDelegate. It keeps
 * the application, sets up the feedback controller and logs the start-up steps that reach it.
 */
public final class ExtraAppDelegate implements AppDelegate {
    public static final Logger2 logger = Logger2.forClass(ExtraAppDelegate.class);
    public Application application;

    @Override
    public void init2(Application application) {
        this.application = application;
        AppBootstrap.initialize((MainApplication) application, this);
        // The feedback screens refuse to open until the controller is set up.
        FeedbackController.getInstance(application).init(application);
        logger.debug("==> init2");
    }

    @Override
    public void onStart() {
        logger.debug("==> onStart");
    }

    @Override
    public void onRemoteConfigRefreshed(Application application) {
        logger.debug("==> onRemoteConfigRefreshed");
    }
}
