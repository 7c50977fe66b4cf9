package extra;

import android.app.Application;
import android.content.Intent;

import app.bootstrap.AppDelegate;
import app.bootstrap2.AppBootstrap;
import com.sollevik.MainApplication;
import app.feedback.controller.FeedbackController;
import app.file2.AppUtils;
import app.lifecycle2.Logger2;
import app.net.ClientConfig;
import app.weather.WeatherUtils;
import com.sollevik.feature.browser.ui.activity.MainActivity;
import news.router.ContentRouter;

/**
 * The second start-up delegate of MainApplication, initialised after CommonAppDelegate. It keeps
 * the application, sets up the feedback controller, the weather client, the news feed and the handler
 * through which news and scan results open their links in the browser, and logs the start-up steps
 * that reach it.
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
        // The weather requests name the app by package and version code; rain is counted from
        // the threshold of 50 that WeatherMainViewModel's possible-rain rule gives.
        AppUtils.VersionInfo versionInfo = AppUtils.getAppVersionInfo(application, application.getPackageName());
        WeatherUtils.InstanceHolder.INSTANCE.manager = new ClientConfig(
                new ClientConfig.AppConfig(application.getPackageName(), String.valueOf(versionInfo != null ? versionInfo.versionCode : 0)),
                new ClientConfig.Config(50));
        // A link opens in the browser as MainActivity's "from_news_list_fragment" launch reads it.
        ContentRouter.getInstance().urlHandler = (context, url) -> context.startActivity(new Intent(context, MainActivity.class)
                .putExtra("from", "from_news_list_fragment").putExtra("url", url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // With the news feed set up, the news screens ask for the device's country, as the home
        // feed does, rather than "us".
        ContentRouter.getInstance().config = this;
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
