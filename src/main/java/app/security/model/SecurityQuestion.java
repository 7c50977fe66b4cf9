package app.security.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The vault's security question: the code of the chosen question and its answer. It is stored as
 * the JSON {"code": code, "answerText": answer} under "security_question_info".
 */
public final class SecurityQuestion {
    public int code;

    public String answer;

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
