/*
 * Reads one stored security setting for a SetSecurityPresenter and posts it through
 * MainThreadHandler for display. Mode 1 parses the saved question JSON into a SecurityQuestion and
 * hands it to SetupActionRunnable kind 0. Mode 2 reads the safety e-mail and hands it to
 * SafetyEmailRunnable kind 0.
 */
package app.dispatch;

import com.belnorex.presenters.SetSecurityPresenter;

import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.PreferencesHelper;
import views.contract.MediaView2;
import app.security.model.SecurityQuestion;
import app.vault.files.VaultPreferences;

public final class LoadSecurityInfoTask implements Runnable {
    public final SetSecurityPresenter presenter;
    public final int execMode;
    public final MediaView2 view;

    public LoadSecurityInfoTask(SetSecurityPresenter presenter, int mode, MediaView2 view) {
        this.presenter = presenter;
        this.execMode = mode;
        this.view = view;
    }

    @Override
    public void run() {
        SetSecurityPresenter p = this.presenter;
        int mode = this.execMode;
        MediaView2 v = this.view;
        // Mode 1 loads the security question, mode 2 the safety e-mail
        if (mode != 1) {
            if (mode != 2) {
                // Any mode other than 1 or 2 does nothing.
                return;
            }
            PreferencesHelper prefs = VaultPreferences.prefs;
            // A missing e-mail is passed on as null; the posted runnable still hands it to
            // showMediaPath when a view is attached.
            String email = prefs.getString(v.getContext(), "SafetyEmail", null);
            MainThreadHandler.post(new SafetyEmailRunnable(0, p, email));
            return;
        }

        PreferencesHelper prefs = VaultPreferences.prefs;
        // Falls back to an empty string, which SecurityQuestion.parse receives unchanged.
        String questionJson = prefs.getString(v.getContext(), "security_question_info", "");
        SecurityQuestion question = new SecurityQuestion();
        question.parse(questionJson);
        MainThreadHandler.post(new SetupActionRunnable(0, p, question));
    }
}
