/*
 * Defers one of four actions until the Runnable is run, each built from a target, an int code and
 * one payload object. Types 0 to 2 pass the code and payload on to a media source list, an event
 * callback or a postback helper. The default type reads a stored security setting for the security
 * presenter, picked by the code, and posts the result to the main thread.
 */
package app.callback2;

import android.util.Pair;
import app.dispatch.SafetyEmailRunnable;
import io.bidmachine.media3.exoplayer.MediaSourceList;

import com.applovin.impl.l2_2;
import com.applovin.sdk.AppLovinPostbackListener;
import com.belnorex.presenters.SetSecurityPresenter;

import app.view2.FolderPickerView;
import app.vault.files.VaultPreferences;
import app.log2.MainThreadRunner;
import app.security.model.SecurityQuestion;
import callback.EventCallback;
import app.tasks5.CallbackRunnable;

public final class ActionTaskC implements Runnable {
    public final Object target;
    public final int code;
    public final Object payload;
    // Selects which action run() performs.
    public final int type;

    /**
     * Fixes the type at 3, which lands in the default branch that reads security settings.
     */
    public ActionTaskC(SetSecurityPresenter target, int code, FolderPickerView payload) {
        this.type = 3;
        this.target = target;
        this.code = code;
        this.payload = payload;
    }

    /**
     * The code comes before the type in this constructor, and the payload comes last.
     */
    public ActionTaskC(Object target, int code, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.code = code;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                MediaSourceList.a_2.g((MediaSourceList.a_2) this.target, (Pair) this.payload, this.code);
                return;
            case 1:
                ((EventCallback) this.target).onFailure(this.code, (String) this.payload, null);
                return;
            case 2:
                l2_2.s((AppLovinPostbackListener) this.target, (String) this.payload, this.code);
                return;
            default:
                SetSecurityPresenter setSecurityPresenter = (SetSecurityPresenter) this.target;
                // Code 1 loads the security question and code 2 the safety email; any other code
                // does nothing.
                switch (this.code) {
                    case 1:
                        SecurityQuestion securityQuestion = new SecurityQuestion();
                        // An unset preference yields an empty string, which is parsed as is.
                        securityQuestion.parse(VaultPreferences.prefs.getString(((FolderPickerView) this.payload).getContext(), "security_question_info", ""));
                        MainThreadRunner.post(new CallbackRunnable(4, setSecurityPresenter, securityQuestion));
                        return;
                    case 2:
                        // The email is null if none was stored, and the null is posted unchanged.
                        MainThreadRunner.post(new SafetyEmailRunnable(0, setSecurityPresenter, VaultPreferences.prefs.getString(((FolderPickerView) this.payload).getContext(), "SafetyEmail", null)));
                        return;
                    default:
                        return;
                }
        }
    }
}
