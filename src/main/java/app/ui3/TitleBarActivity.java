/*
 * Base activity that styles the window and title bar. onCreate turns off light status bar mode and
 * colours the status bar with the page background. configureTitleBar applies the page background,
 * text and icon colours to the title_bar view and returns its Configure object.
 */
package app.ui3;

import one.browser.video.downloader.web.navigation.R;
import android.os.Bundle;

import com.welvelix.common.ui.view.TitleBar;

import app.host.ActivityHost;
import androidx.core.content.ContextCompat;
import app.file2.AppUtils;
import app.mvp2.Presenter;

public abstract class TitleBarActivity<P extends Presenter> extends ActivityHost<P> {

    /**
     * Call only after the content view is set, since this looks up R.id.title_bar; the colours are
     * written to the view before the Configure object is returned.
     */
    public final TitleBar.Configure configureTitleBar(){
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure titleBarAction = titleBar.getConfigure();
        int color = ContextCompat.getColor(this, R.color.page_container_background);
        titleBar.backgroundColor = color;
        color = ContextCompat.getColor(this, R.color.titlebar_text);
        titleBar.titleColor = color;
        titleBar.iconColor = ContextCompat.getColor(this, R.color.titlebar_text);
        return titleBarAction;
    }

    public final void finishActivity() {
        // Calls the inherited finish directly, so any override of finish in a subclass is skipped.
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setLightStatusBar(getWindow(), false);
        AppUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.page_container_background));
    }
}
