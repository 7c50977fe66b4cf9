/*
 * Stores the chosen security question code and answer in preferences as a JSON string and clears
 * the saved safety email. It then posts a SecuritySetupDoneRunnable, built with the presenter and
 * code 2, to the main thread. The view must also be a SetSecurityActivity, because it is cast to
 * that type when clearing the email.
 */
package app.security;

import android.content.Context;

import com.ironsource.SecuritySetupDoneRunnable;
import com.sollevik.feature.browser.ui.activity.SetSecurityActivity;
import com.sollevik.feature.lock.presenter.SetSecurityPresenter;

import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.PreferencesHelper;
import app.prefs.BrowserPrefs;
import lockcontract.SetSecurityView;
import security.SecurityQuestionItem;

import org.json.JSONException;
import org.json.JSONObject;

public final class SaveSecurityAnswerTask implements Runnable {

    public final SetSecurityPresenter presenter;
    public final SetSecurityView view;
    public final SecurityQuestionItem answer;

    public SaveSecurityAnswerTask(SetSecurityPresenter presenter, SetSecurityView view, SecurityQuestionItem answer) {
        this.presenter = presenter;
        this.view = view;
        this.answer = answer;
    }

    @Override
    public void run() {
        Context context = view.getContext();

        JSONObject jsonObject = new JSONObject();
        // If building the JSON fails, the empty string is what gets stored under
        // security_question_info.
        String infoStr = "";
        try {
            jsonObject.put("code", this.answer.code);
            jsonObject.put("answerText", this.answer.answer);
            infoStr = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PreferencesHelper prefs = BrowserPrefs.prefs;
        prefs.putString(context, "security_question_info", infoStr);
        // The view is cast to SetSecurityActivity here and throws ClassCastException if it is
        // another SetSecurityView.
        prefs.putString((SetSecurityActivity) view, "SafetyEmail", "");

        SecuritySetupDoneRunnable command = new SecuritySetupDoneRunnable(presenter, 2);

        // The completion step goes to the main thread instead of running inline in this run.
        MainThreadHandler.post(command);
    }
}
