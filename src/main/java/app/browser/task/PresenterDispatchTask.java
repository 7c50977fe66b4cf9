/*
 * Runnable that dispatches on kind. Kind 0 starts loading on a tab manager presenter's view; kind
 * 1 closes every SSH client held by an SftpConnectionHolder and empties its map; any other kind
 * sends a SpeedResult built from two nulls to a speed tester's ping listener. The constructor that
 * takes a presenter and a tab id always selects kind 0.
 */
package app.browser.task;

import app.view.TabLoadingView;
import com.sollevik.feature.browser.ui.presenter.WebBrowserManageTabPresenter;
import net.schmizz.sshj.SSHClient;
import sftp.protocol.SessionUtil;
import speedmodel.SpeedResult;
import speedtest.SpeedTester;
import ssh.sftp.SftpConnectionHolder;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public final class PresenterDispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Selects kind 0 with the presenter as target.
     */
    public PresenterDispatchTask(WebBrowserManageTabPresenter presenter, long tabId) {
        this.kind = 0;
        this.target = presenter;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                TabLoadingView tabLoadingView = (TabLoadingView) ((WebBrowserManageTabPresenter) this.target).view;
                if (tabLoadingView != null) {
                    tabLoadingView.onStartLoading();
                }
                return;
            }
            case 1: {
                // Every client is closed before the map is cleared; an empty map is left
                // untouched.
                ConcurrentHashMap map = ((SftpConnectionHolder) this.target).connections;
                if (!map.isEmpty()) {
                    for (SSHClient connection : (Collection<SSHClient>) map.values()) {
                        SessionUtil.close(connection);
                    }
                    map.clear();
                }
                return;
            }
            // Any kind other than 0 and 1 lands here and needs a SpeedTester.Listener as its
            // target.
            default: {
                ((SpeedTester.Listener) this.target).outer.pingListener.onUpdate(new SpeedResult(null, null));
                return;
            }
        }
    }

    /**
     * General constructor; n chooses the branch taken in run.
     */
    public PresenterDispatchTask(Object object, int n) {
        this.kind = n;
        this.target = object;
    }
}
