/*
 * Stores the topics waiting to be unsubscribed as one JSON array string in the push_profile
 * preferences. The same preferences object also holds PushManager's other push state.
 */
package app.push;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import app.lifecycle2.PreferencesHelper;

import org.json.JSONArray;
import org.json.JSONException;

public final class TopicStore {

    public static final PreferencesHelper prefs = new PreferencesHelper("push_profile");

    @NonNull
    public static ArrayList<String> loadUnsubscribeTopics(@NonNull Context context) {
        ArrayList<String> topicList = new ArrayList<>();
        String jsonString = prefs.getString(context, "to_be_unsubscribe_topic_list", null);
        // A missing entry gives an empty list rather than null.
        if (jsonString != null) {
            try {
                JSONArray jsonArray = new JSONArray(jsonString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    topicList.add(jsonArray.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return topicList;
    }

    /**
     * Replaces the whole stored list; an empty list is stored as an empty JSON array, not removed.
     */
    public static void saveUnsubscribeTopics(@NonNull Context context, ArrayList<String> items) {
        JSONArray jsonArray = new JSONArray();
        for (String str : items) {
            jsonArray.put(str);
        }
        String strValue = jsonArray.toString();
        prefs.putString(context, "to_be_unsubscribe_topic_list", strValue);
    }
}
