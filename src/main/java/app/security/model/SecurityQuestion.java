package app.security.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The vault's security question: the code of the chosen question and its answer. It is stored as
 * the JSON {"code": code, "answerText": answer} under "security_question_info". In the list of
 * questions to choose from, each entry holds a question's text and code.
 */
public final class SecurityQuestion {
    public int code;

    public String answer;

    /** The question's text, as the list of questions shows it. */
    public String text;

    public SecurityQuestion() {
    }

    public SecurityQuestion(int code) {
        this.code = code;
    }

    public SecurityQuestion(String text, int code) {
        this.text = text;
        this.code = code;
    }

    /** Reads code and answer from the stored JSON; empty or unreadable JSON leaves them as they are. */
    public final void parse(String json) {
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
