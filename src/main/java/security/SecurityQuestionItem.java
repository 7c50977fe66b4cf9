package security;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A security question of the passcode lock, by its code, with its text and the answer the user
 * gave. The chosen question and answer are stored as the JSON {"code": code, "answerText": answer}
 * under "security_question_info" (app.security.SaveSecurityAnswerTask writes it); parseJson reads
 * it back.
 */
public final class SecurityQuestionItem {
    public int code;
    public String question;
    public String answer;

    public SecurityQuestionItem() {
    }

    public SecurityQuestionItem(int code) {
        this.code = code;
    }

    public SecurityQuestionItem(String question, int code) {
        this.question = question;
        this.code = code;
    }

    /** Reads code and answer from the stored JSON; empty or unreadable JSON leaves them as they are. */
    public final void parseJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            this.code = object.optInt("code", this.code);
            this.answer = object.optString("answerText", this.answer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
