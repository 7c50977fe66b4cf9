/*
 * Defers one of ten fixed actions until run() is called, carrying a target and two arguments
 * captured at construction. run() switches on kind, casts the three fields to the types that
 * branch expects and forwards them. Kinds 0 to 8 each select one action, and any other value falls
 * through to the message-send branch. The casts are checked only at run time, so a kind that does
 * not match the argument types throws ClassCastException when run.
 */
package app.dispatch4;

import news2.NewsListResponse;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.SurfaceView;

import com.applovin.impl.x7_2;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinPostbackListener;
import com.inmobi.media.Ba_2;
import com.inmobi.media.w5_2;
import com.welvelix.thcommon_newsui.domain.presenter.NewsListFragmentCallback;
import com.belnorex.presenters.BaseFileOptionsPresenter;
import com.belnorex.presenters.VaultVideoPlayerPresenter;

import newscallback.ErrorListener;
import app.failure.InputException;
import app.vault.files.VaultFilesController;
import com.google.common.util.concurrent.SettableFuture;
import proto.Header;
import proto.Payload;
import proto.ProtoMessage;
import transport.Transport;
import app.view2.MainView;
import app.view2.VaultView;

import io.bidmachine.media3.exoplayer.drm.DrmSession;
import io.bidmachine.media3.exoplayer.drm.OfflineLicenseHelper;
import io.bidmachine.media3.ui.PlayerView;

import net.pubnative.lite.sdk.UserAgentProvider;

public final class RunnableDispatcher implements Runnable {
    /**
     * Values 0 to 8 pick specific branches; anything else takes the default send branch.
     */
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    /**
     * kind comes last here, after target and both arguments.
     */
    public RunnableDispatcher(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                w5_2.a((w5_2) target, (Ba_2) arg1, (Context) arg2);
                return;
            case 1:
                ((NewsListResponse) arg1).getCode();
                String message = (String) arg2;
                InputException error = new InputException(message);
                // target is declared as an ErrorListener but must also be a
                // NewsListFragmentCallback, because onError is called through that type.
                NewsListFragmentCallback callback = (NewsListFragmentCallback) (ErrorListener) target;
                callback.onError(error, false);
                return;
            case 2:
                com.applovin.impl.mediation.g_2.b((com.applovin.impl.mediation.g_2) target, (MaxAdapterResponseParameters) arg1, (Activity) arg2);
                return;
            case 3:
                x7_2.f((x7_2) target, (com.applovin.impl.sdk.network.e_2) arg1, (AppLovinPostbackListener) arg2);
                return;
            case 4:
                OfflineLicenseHelper.d((DrmSession) arg1, (OfflineLicenseHelper) target, (SettableFuture) arg2);
                return;
            case 5:
                PlayerView.d_2.b((PlayerView.d_2) target, (SurfaceView) arg1, (Runnable) arg2);
                return;
            case 6:
                ((BaseFileOptionsPresenter) target).bottomMenuHelper.getClass();
                Context context = ((MainView) arg1).getContext();
                VaultFilesController.renameFile(context, (String) arg2);
                return;
            case 7:
                ((VaultVideoPlayerPresenter) target).playbackListener.getClass();
                context = ((VaultView) arg1).getContext();
                VaultFilesController.renameFile(context, (String) arg2);
                return;
            case 8:
                UserAgentProvider.a((UserAgentProvider) target, (Context) arg2, (SharedPreferences) arg1);
                return;
            default:
                ((Transport) target).getClass();
                ProtoMessage.Builder builder = ProtoMessage.newBuilder();
                builder.setHeader((Header) arg1);
                ((Transport) target).send(builder, (Payload) arg2);
        }
    }

    /**
     * Shorthand for kind 8: the Context is stored in arg2 and the SharedPreferences in arg1, which
     * matches how that branch casts them.
     */
    public RunnableDispatcher(UserAgentProvider target, Context arg2, SharedPreferences arg1) {
        kind = 8;
        this.target = target;
        this.arg2 = arg2;
        this.arg1 = arg1;
    }
}
