/*
 * Stores a security question and its answer as JSON in preferences and clears the safety e-mail.
 * It then posts BrowserEditActionRunnable kind 0 so the SetSecurityPresenter's view shows its
 * empty state. LoadSecurityInfoTask and VerifyQuestionTask later parse the code and answerText
 * keys back through SecurityQuestion.
 */
package app.dispatch;

import android.content.Context;

import com.belnorex.presenters.SetSecurityPresenter;
import com.belnorex.security.VTSetSecurityActivity;

import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.PreferencesHelper;
import views.contract.MediaView2;
import app.security.model.SecurityQuestion;
import app.vault.files.VaultPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public final class SaveSecurityQuestionTask implements Runnable {
    public final SetSecurityPresenter presenter;
    public final MediaView2 view;
    public final SecurityQuestion question;

    public SaveSecurityQuestionTask(SetSecurityPresenter presenter,
                                    MediaView2 view,
                                    SecurityQuestion question) {
        this.presenter = presenter;
        this.view = view;
        this.question = question;
    }

    @Override
    public void run() {
        SecurityQuestion q = this.question;
        MediaView2 v = this.view;
        Context ctx = v.getContext();
        JSONObject json = new JSONObject();
        String jsonInfo = "";
        try {
            json.put("code", q.code);
            json.put("answerText", q.answer);
            jsonInfo = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Saving a question clears the safety e-mail
        PreferencesHelper prefs = VaultPreferences.prefs;
        prefs.putString(ctx, "security_question_info", jsonInfo);
        // The view must be a VTSetSecurityActivity for this cast to succeed.
        prefs.putString((VTSetSecurityActivity) v, "SafetyEmail", "");
        // Both preferences are written before this post, so the view update follows the stored
        // state.
        MainThreadHandler.post(new BrowserEditActionRunnable(this.presenter, 0));
    }
}
