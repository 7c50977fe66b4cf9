/*
 * Keeps the browser's shortcut list as a JSON array in app preferences and hands out fresh
 * ArrayList copies. Every operation loads the list, edits it and writes it back, so nothing is
 * cached in memory between calls. When preferences are empty, loading seeds them from a remote
 * config string, or else from a built-in list of eight defaults.
 */
package app.shortcut2;

import shortcutmodel.ShortcutItem;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.log2.PrefsHelper;
import app.remoteconfig.RemoteConfigManager2;

import app.settings.AppSettings;
import one.browser.video.downloader.web.navigation.R;

public final class ShortcutManager {
    public static final Logger2 logger = Logger2.getLogger(ShortcutManager.class);

    public static volatile ShortcutManager instance;

    /**
     * Lazy singleton with double-checked locking. The field is volatile so a fully built instance
     * is published to other threads.
     */
    public static ShortcutManager getInstance() {
        if (instance == null) {
            synchronized (ShortcutManager.class) {
                if (instance == null) {
                    instance = new ShortcutManager();
                }
            }
        }
        return instance;
    }

    /**
     * Moves the item to the front, replacing any earlier entry with the same URL. For example, [A,
     * B, C] plus B' with B's URL removes index 1 and then inserts B', giving [B', A, C]. Only the
     * first entry with a matching URL is removed.
     */
    public static ArrayList<ShortcutItem> addOrUpdateShortcut(ShortcutItem newItem) {
        // 0. 加载现有列表
        ArrayList<ShortcutItem> shortcuts = loadShortcuts();

        // 1. 查找是否存在相同URL的快捷方式
        int existingIndex = -1;
        for (int i = 0; i < shortcuts.size(); i++) {
            if (shortcuts.get(i).url.equals(newItem.url)) {
                existingIndex = i;
                break;
            }
        }

        // 2. 如果已在首位则原地替换，否则先移除
        if (existingIndex == 0) {
            // When the match is already first, the list is reloaded and that entry is replaced in
            // place, so the order stays the same.
            ArrayList<ShortcutItem> shortcuts1 = loadShortcuts();
            if (existingIndex >= 0 && existingIndex < shortcuts1.size()) {
                shortcuts1.set(existingIndex, newItem);
            }
            saveShortcuts(shortcuts1);
            return shortcuts1;
        } else {
            if (existingIndex > 0 && shortcuts.size() > existingIndex) {
                shortcuts.remove(existingIndex);
            }
        }

        // 3. 添加到第一位
        shortcuts.add(0, newItem);

        // 4. 保存并返回
        saveShortcuts(shortcuts);

        return shortcuts;
    }

    /**
     * 移除指定URL的快捷方式
     * @param targetUrl 要移除的快捷方式URL
     * @return ArrayList 移除后的新快捷方式列表（已保存到SP）
     */
    public static ArrayList<ShortcutItem> removeShortcut(String targetUrl) {
        ArrayList<ShortcutItem> shortcuts = loadShortcuts();

        // Walks backwards so that removing an entry does not shift the entries still to be
        // checked. Every entry with the URL is removed.
        for (int i = shortcuts.size() - 1; i >= 0; i--) {
            if (shortcuts.get(i).url.equals(targetUrl)) {
                shortcuts.remove(i);
            }
        }

        // 更新缓存
        saveShortcuts(shortcuts);

        return shortcuts;
    }

    // 从SP加载快捷方式列表
    public static ArrayList<ShortcutItem> loadShortcuts() {
        Application app = MainThreadRunner.application;
        PrefsHelper prefs = AppSettings.prefs;
        String json = prefs.getString(app, "shortcuts_data", "");
        // Stored data wins. The remote config is read only while preferences hold an empty string.
        if (!TextUtils.isEmpty(json)) {
            return parseShortcuts(json);
        } else if (!TextUtils.isEmpty(RemoteConfigManager2.getInstance().getConfigString("app", "ShortcutDataJson", ""))) { //本地没有数据时，从远程设置中载入一遍。
            String shortcutDataJson = RemoteConfigManager2.getInstance().getConfigString("app", "ShortcutDataJson", "");
            if (shortcutDataJson != null) {
                // The remote JSON is stored as it is, so later loads read preferences and no
                // longer consult the remote config.
                prefs.putString(MainThreadRunner.application, "shortcuts_data", shortcutDataJson);
            }
            return parseShortcuts(shortcutDataJson);
        } else {
            // Saves one default list and returns a second, separately built list with the same
            // eight entries.
            saveShortcuts(createDefaultShortcuts());

            return createDefaultShortcuts();
        }
    }

    /**
     * If the string is not a JSON array, the result is empty. If a later element lacks a field,
     * the entries parsed before it are still returned.
     */
    public static ArrayList<ShortcutItem> parseShortcuts(String json) {
        ArrayList<ShortcutItem> shortcuts = new ArrayList<>();
        try {
            JSONArray shortcutJsonArray = new JSONArray(json);
            shortcuts = new ArrayList<>();
            for (int i = 0; i < shortcutJsonArray.length(); i++) {
                JSONObject item = shortcutJsonArray.getJSONObject(i);
                shortcuts.add(new ShortcutItem(
                        item.getString("url"),
                        item.getString("title"),
                        item.getInt("iconRes")
                ));
            }
        } catch (JSONException e) {
            logger.error(null, e);
        }
        return shortcuts;
    }

    /**
     * An empty or null URL is never found. Loading may seed preferences as a side effect.
     */
    public static boolean hasShortcut(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        ArrayList<ShortcutItem> shortcutItems = loadShortcuts();
        for (ShortcutItem shortcutItem : shortcutItems) {
            if (!TextUtils.isEmpty(shortcutItem.url) && shortcutItem.url.equals(url)) {
                return true;
            }
        }

        return false;
    }

    public static void saveShortcuts(@Nullable ArrayList<ShortcutItem> shortcuts) {
        String json;
        try {
            JSONArray shortcutJsonArray = new JSONArray();
            for (ShortcutItem item : shortcuts) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("url", item.url);
                jsonObject.put("title", item.title);
                jsonObject.put("iconRes", item.iconRes);
                shortcutJsonArray.put(jsonObject);
            }

            // If serialization fails, an empty string is stored, which makes the next load fall
            // back to the remote config or the defaults.
            json = shortcutJsonArray.toString();
        } catch (JSONException e) {
            logger.error(null, e);
            json = "";
        }
        Application app = MainThreadRunner.application;
        AppSettings.prefs.putString(app, "shortcuts_data", json);
    }

    /**
     * The eight entries pair a URL and a title with a mipmap icon resource id. That id is the int
     * written as iconRes in the JSON.
     */
    public static ArrayList<ShortcutItem> createDefaultShortcuts() {
        ArrayList<ShortcutItem> shortcuts = new ArrayList<>();
        shortcuts.add(new ShortcutItem("https://openai.com/chatgpt/", "ChatGPT", R.mipmap.favicon_7));
        shortcuts.add(new ShortcutItem("https://www.youtube.com/", "Youtube", R.mipmap.favicon_14));
        shortcuts.add(new ShortcutItem("https://www.facebook.com/", "Facebook", R.mipmap.favicon_8));
        shortcuts.add(new ShortcutItem("https://www.amazon.com/", "Amazon", R.mipmap.favicon_6));
        shortcuts.add(new ShortcutItem("https://www.instagram.com/", "Instagram", R.mipmap.favicon_10));
        shortcuts.add(new ShortcutItem("https://x.com/", "X (Twitter)", R.mipmap.favicon_13));
        shortcuts.add(new ShortcutItem("https://www.reddit.com/", "Reddit", R.mipmap.favicon_11));
        shortcuts.add(new ShortcutItem("https://www.tiktok.com/", "Tiktok", R.mipmap.favicon_12));
        return shortcuts;
    }

}
