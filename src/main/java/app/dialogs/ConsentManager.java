package app.dialogs;

import android.content.Context;
import android.text.TextUtils;

import app.lifecycle2.PreferencesHelper;
import app.remoteconfig.AppSettings;
import app.remoteconfig.JsonConfig;
import app.remoteconfig.KeySource;

/**
 * The message that the remote config pushes to the user (ConsentDialogFragment shows it once).
 * The message is the JSON object of the remote config key "com_PushMessage": Id, Title, Message,
 * PositiveButtonText, NegativeButtonText, Action ("OpenUrl" opens Url) and Url. A message whose
 * id was marked shown is not loaded again.
 */
public final class ConsentManager {
    public static final PreferencesHelper prefs = new PreferencesHelper("push_message");

    public final Context context;

    public enum Action {
        None, OpenUrl
    }

    public static final class ConsentInfo {
        public String id;
        public String title;
        public String message;
        public String positiveText;
        public String negativeText;
        public Action action = Action.None;
        public String url;
    }

    public ConsentManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The pushed message not shown yet, or null when there is none. */
    public final ConsentInfo loadInfo() {
        KeySource keySource = new KeySource();
        keySource.key = "com_PushMessage";
        JsonConfig json = AppSettings.getRemoteConfig().getJsonConfig(keySource);
        if (json == null) {
            return null;
        }
        ConsentInfo info = new ConsentInfo();
        info.id = json.getString("Id", null);
        info.title = json.getString("Title", null);
        info.message = json.getString("Message", null);
        if (TextUtils.isEmpty(info.id) || TextUtils.isEmpty(info.message)) {
            return null;
        }
        if (info.id.equals(prefs.getString(context, "shown_message_id", null))) {
            return null;
        }
        info.positiveText = json.getString("PositiveButtonText", null);
        info.negativeText = json.getString("NegativeButtonText", null);
        info.action = "OpenUrl".equalsIgnoreCase(json.getString("Action", null)) ? Action.OpenUrl : Action.None;
        info.url = json.getString("Url", null);
        return info;
    }

    /** Records the current message as shown, so it is not shown again. */
    public final void markShown() {
        ConsentInfo info = loadInfo();
        if (info != null) {
            prefs.putString(context, "shown_message_id", info.id);
        }
    }
}
