/*
 * Keeps the browser's ordered shortcut list as a JSON array string in preferences under
 * "shortcuts_data". Every operation rebuilds the list from that string. Each mutator loads the
 * current list through loadShortcuts, edits it, writes it back with saveShortcuts and returns the
 * edited list, so no in-memory cache is kept between calls. On first use loadShortcuts seeds
 * storage from the remote "ShortcutDataJson" setting if present, or else from the built-in
 * defaults.
 */
package app.shortcut;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.prefs.BrowserPrefs;
import app.remoteconfig.AppSettings;

import shortcutmodel.ShortcutItem;

import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShortcutStore {
    public static final Logger2 logger = Logger2.create(ShortcutStore.class);
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built object.
     */
    public static volatile ShortcutStore instance = null;

    public static ShortcutStore getInstance() {
        if (instance == null) {
            synchronized (ShortcutStore.class) {
                if (instance == null) {
                    instance = new ShortcutStore();
                }
            }
        }
        return instance;
    }

    public static ArrayList<ShortcutItem> pinShortcut(ShortcutItem shortcut) {
        ArrayList<ShortcutItem> shortcuts = loadShortcuts();
        int index = 0;
        boolean found = false;
        while (true) {
            if (index >= shortcuts.size()) {
                break;
            }
            ShortcutItem item = shortcuts.get(index);
            if (item.url.equals(shortcut.url)) {
                found = true;
                break;
            }
            ++index;
        }
        // A match at the front is replaced in place with the new item, keeping its position. The
        // list is reloaded from storage rather than reusing the scanned copy.
        if (found) {
            if (index == 0) {
                ArrayList<ShortcutItem> result = loadShortcuts();
                if (index >= 0 && index < result.size()) {
                    result.set(index, shortcut);
                }
                saveShortcuts(result);

                return result;
            }
        }
        // When no match is found, index equals the list size, so the size check skips removal. A
        // match further back is removed so the item moves to the front. Example: pinning the third
        // of five entries removes index 2 and inserts at 0, leaving five entries.
        if (index > 0) {
            if (shortcuts.size() > index) {
                shortcuts.remove(index);
            }
        }
        shortcuts.add(0, shortcut);

        saveShortcuts(shortcuts);
        return shortcuts;
    }

    public static ArrayList<ShortcutItem> removeShortcut(String url) {
        ArrayList<ShortcutItem> shortcuts = loadShortcuts();

        // Walking backwards keeps the unvisited indices valid after a removal, so every entry with
        // the URL is dropped, not just the first.
        for (int i = shortcuts.size() - 1; i >= 0; --i) {
            ShortcutItem item = shortcuts.get(i);
            if (item.url.equals(url)) {
                shortcuts.remove(i);
            }
        }

        saveShortcuts(shortcuts);
        return shortcuts;
    }

    public static ArrayList<ShortcutItem> getDefaultShortcuts() {
        ArrayList<ShortcutItem> shortcuts = new ArrayList<>();
        shortcuts.add(new ShortcutItem("https://openai.com/chatgpt/", "", R.drawable.ic_browser_nav_chatgpt));
        shortcuts.add(new ShortcutItem("https://www.youtube.com/", "Youtube", R.drawable.ic_browser_nav_youtube));
        shortcuts.add(new ShortcutItem("https://www.facebook.com/", "Facebook", R.drawable.ic_browser_nav_facebook));
        shortcuts.add(new ShortcutItem("https://www.amazon.com/", "Amazon", R.drawable.ic_browser_nav_amazon));
        shortcuts.add(new ShortcutItem("https://www.instagram.com/", "Instagram", R.drawable.ic_browser_nav_instagram));
        shortcuts.add(new ShortcutItem("", "X (Twitter)", R.drawable.ic_browser_nav_twitter));
        shortcuts.add(new ShortcutItem("https://www.reddit.com/", "Reddit", R.drawable.ic_browser_nav_reddit));
        shortcuts.add(new ShortcutItem("https://www.tiktok.com/", "Tiktok", R.drawable.ic_browser_nav_tiktok));
        return shortcuts;
    }

    public static ArrayList<ShortcutItem> loadShortcuts() {
        String json = BrowserPrefs.prefs.getString(MainThreadHandler.instance, "shortcuts_data", "");
        if (!TextUtils.isEmpty(json)) {
            return parseShortcuts(json);
        }

        // Stored JSON takes precedence. An empty or missing stored value falls through to the
        // remote setting, which is copied into preferences so later loads skip this step.
        if (!TextUtils.isEmpty(AppSettings.getInstance().getString("app", "ShortcutDataJson", ""))) {
            json = AppSettings.getInstance().getString("app", "ShortcutDataJson", "");
            if (json != null) {
                BrowserPrefs.prefs.putString(MainThreadHandler.instance, "shortcuts_data", json);
            }

            return parseShortcuts(json);
        } else {
            // With no stored or remote data the defaults are persisted, then a fresh default list
            // is returned.
            saveShortcuts(getDefaultShortcuts());
            return getDefaultShortcuts();
        }
    }

    public static boolean containsShortcut(String url) {
        // A null or empty URL returns false without loading. Otherwise the load may seed storage
        // as a side effect.
        if (!TextUtils.isEmpty(url)) {
            for (ShortcutItem item : loadShortcuts()) {
                if (!TextUtils.isEmpty(item.url) && item.url.equals(url)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static ArrayList<ShortcutItem> parseShortcuts(String json) {
        ArrayList<ShortcutItem> shortcuts = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            // Items are appended one by one, so a JSONException partway through, such as a missing
            // "iconRes" key, returns the entries read before it. Malformed top-level JSON yields
            // an empty list.
            shortcuts = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                shortcuts.add(new ShortcutItem(
                    jsonObject.getString("url"),
                    jsonObject.getString("title"),
                    jsonObject.getInt("iconRes")
                ));
            }
        } catch (JSONException ex) {
            logger.d(null, ex);
        }

        return shortcuts;
    }

    public static void saveShortcuts(@Nullable ArrayList<ShortcutItem> shortcuts) {
        String json = "";
        try {
            JSONArray jsonArray = new JSONArray();
            for (ShortcutItem shortcut : shortcuts) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("url", shortcut.url);
                jsonObject.put("title", shortcut.title);
                jsonObject.put("iconRes", shortcut.iconRes);
                jsonArray.put(jsonObject);
            }
            json = jsonArray.toString();
        } catch (JSONException ex) {
            logger.d(null, ex);
        }
        // If serialization failed, json stays empty and is still written, so the next
        // loadShortcuts treats storage as unset and reseeds from the remote setting or the
        // defaults.
        BrowserPrefs.prefs.putString(MainThreadHandler.instance, "shortcuts_data", json);
    }


}
