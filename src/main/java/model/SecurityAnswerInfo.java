package model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A security question and its answer. The chosen question is stored by its code with the answer as
 * the JSON {"code": code, "answerText": answer} under "security_question_info" (as
 * app.security.model.SecurityQuestion writes it); question holds the question's text, title its
 * text in a list of questions.
 */
public final class SecurityAnswerInfo {
    public int code;
    /** The code of the question, as read by parse. */
    public int questionType;
    public String answer;
    public String question;
    public String title;

    /** Reads code and answer from the stored JSON; empty or unreadable JSON leaves them as they are. */
    public final void parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            this.code = object.optInt("code", this.code);
            this.questionType = this.code;
            this.answer = object.optString("answerText", this.answer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
