package fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.sollevik.feature.browser.ui.view.TabWebView;

/**
 * A browser tab's screen, as app.dispatch4.TaskRunnable7 names it: its page view, its progress bar
 * and the host that is told the page's url. Only what those calls use is here.
 */
public abstract class BrowserTabFragment extends Fragment {
    public View contentView;
    public ProgressBar progressBar;
    public Host host;

    /** Whether this tab is the one shown. */
    public abstract boolean isActive();

    /** The url of the page the tab shows. */
    public abstract String getCurrentUrl();

    /** What holds the tabs. */
    public interface Host {
        Controller getController();
    }

    /** Told when the shown tab's url changes. */
    public interface Controller {
        void onUrlChanged(String url);
    }

    /** A dialog's callback that belongs to the tab. */
    public static final class DialogCallback {
        public final BrowserTabFragment this$0;

        public DialogCallback(BrowserTabFragment fragment) {
            this.this$0 = fragment;
        }
    }

    /** The tab's listener of its page view's progress, which moves the progress bar. */
    public static final class TabProgressListener implements TabWebView.ProgressListener {
        public final BrowserTabFragment this$0;

        public TabProgressListener(BrowserTabFragment fragment) {
            this.this$0 = fragment;
        }
    }
}
