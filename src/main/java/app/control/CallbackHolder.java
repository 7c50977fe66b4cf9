/*
 * Implements several callback interfaces over one target and a type code. Each method casts the
 * target to the type it needs: queueing an add-options camera task, saving and closing the text
 * editor on a dialog click, producing a lazy value chosen by the type code, or showing the
 * junk_clean prompt.
 */
package app.control;

import com.jalnolin.activities.TextEditorActivity;

import app.download.ui.WebBrowserTabFragment;
import app.dispatch.CameraControlUpdater;

import app.lifecycle2.Logger2;

import dialogs.Dialog2;

import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingParamsKt;
import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.utils.lazy.LazyValue;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CallbackHolder implements CallbackToFutureAdapter.Resolver, androidx.activity.result.ActivityResultCallback, LazyValue, Dialog2.DialogListener {
    public final int type;
    public final Object target;

    public CallbackHolder(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        CameraControlUpdater camera2ControlImpl = (CameraControlUpdater) target;
        // TaskRunner kind 0 passes this completer to replaceCompleter on the executor thread. The
        // returned string only labels the future.
        camera2ControlImpl.executor.execute(new TaskRunner(0, camera2ControlImpl, completer));
        return "addCaptureRequestOptions";
    }

    @Override
    public void onClick(Dialog2 dialog) {
        TextEditorActivity textEditorActivity = (TextEditorActivity) target;
        // Saves the current editor text before finishing, so the activity is closed only after the
        // save call returns.
        textEditorActivity.saveText(textEditorActivity.editText.getText().toString());
        textEditorActivity.finish();
    }

    @Override
    public Object get() {
        // Type 2 reads from an InternalAd target. Every other code, including the one used with an
        // image scale type, takes the default branch.
        switch (type) {
            case 2:
                return InternalAd.c((InternalAd) target);
            default:
                return AdaptiveRenderingParamsKt.g((Rendering.Image.ScaleType) target);
        }
    }

    @Override
    public void onActivityResult(Object result) {
        // The activity result is not inspected; any result shows the junk_clean prompt.
        WebBrowserTabFragment fragment = (WebBrowserTabFragment) target;
        Logger2 logger = WebBrowserTabFragment.LOG;
        fragment.showPromptDialog("junk_clean");
    }
}
