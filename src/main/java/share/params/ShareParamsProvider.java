/*
 * Supplies the share dialog presenter with argument bundles for one app call: the legacy and the
 * native forms are built from the same call id and share content, each with a false third
 * argument.
 */
package share.params;

import android.os.Bundle;

import com.facebook.internal.AppCall;
import com.facebook.internal.DialogPresenter;
import com.facebook.share.model.ShareContent;

import sharedialog.LegacyShareParameters;
import sharedialog.NativeShareParameters;

public final class ShareParamsProvider implements DialogPresenter.ParameterProvider {
    public final AppCall appCall;

    public final ShareContent shareContent;

    public ShareParamsProvider(
            AppCall appCall, ShareContent shareContent) {
        this.appCall = appCall;
        this.shareContent = shareContent;
    }

    /**
     * A new bundle is built on each call; nothing is cached between the legacy and native
     * requests.
     */
    @Override
    public Bundle getLegacyParameters() {
        return LegacyShareParameters.create(
                this.appCall.getCallId(),
                shareContent,
                false);
    }

    @Override
    public Bundle getParameters() {
        return NativeShareParameters.create(
                this.appCall.getCallId(),
                shareContent,
                false);
    }
}
