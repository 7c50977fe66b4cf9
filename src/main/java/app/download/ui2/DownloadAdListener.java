package app.download.ui2;

import app.dispatch4.ActionRunnable5;

/**
 * On reward, the download starts directly; the other callback runs the action passed in.
 */
public final class DownloadAdListener implements com.velvotra.core.b_2.s_2 {
    public final DownloadSelectDialogFragment fragment;
    public final Runnable action;

    public DownloadAdListener(DownloadSelectDialogFragment fragment, ActionRunnable5 dispatcher) {
        this.fragment = fragment;
        this.action = dispatcher;
    }

    @Override
    public final void a() {
        action.run();
    }

    @Override
    public final void onUserEarnedReward() {
        fragment.startDownload();
    }
}
