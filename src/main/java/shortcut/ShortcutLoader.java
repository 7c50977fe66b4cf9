/*
 * Builds the recommended shortcut categories. getRecommendList prefers JSON stored under an app
 * setting and falls back to the bundled raw resource when that setting is empty or yields no
 * categories. parseShortcuts turns either source into category items, each holding its site
 * entries, with titles resolved through getCategoryName. An optional UrlFilter marks each entry as
 * saved or not.
 */
package shortcut;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.remoteconfig.AppSettings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.lifecycle2.Logger2;

import one.browser.video.downloader.web.navigation.R;

import model.ShortcutItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Load shortcut list.
 */
public final class ShortcutLoader {
    public static final Logger2 LOG = Logger2.createLogger(ShortcutLoader.class);
    /**
     * Used for string resources and for opening the raw resource, so it must stay valid while the
     * loader is used.
     */
    public final Context context;

    public ShortcutLoader(Context context) {
        this.context = context;
    }

    public interface UrlFilter {

        boolean accept(String url);
    }

    /**
     * The fallback runs when the setting is empty, when parsing it throws, or when it parses to no
     * categories. A fallback that parses to null becomes an empty list.
     */
    public ArrayList<ShortcutItem> getRecommendList(@Nullable UrlFilter filter) {
        String configJson = "";
        ArrayList<ShortcutItem> recommendList = new ArrayList<>();
        String shortcutListJson = AppSettings.getInstance().getString("app", "RecommendWebSiteShortcutList", "");
        if (!TextUtils.isEmpty(shortcutListJson)) {
            recommendList = parseShortcuts(shortcutListJson, filter);
            if (recommendList == null || recommendList.isEmpty()) {
                configJson = readDefaultConfig();
            }
        } else {
            configJson = readDefaultConfig();
        }
        // Empty configJson means the fallback was not needed, or reading it failed, so the remote
        // result is returned.
        if (!TextUtils.isEmpty(configJson)) {
            ArrayList<ShortcutItem> shortcuts = parseShortcuts(configJson, filter);
            return shortcuts == null ? new ArrayList<>() : shortcuts;
        }
        return recommendList;
    }

    /**
     * Matches the key exactly and case-sensitively; null, empty or unlisted keys all map to the
     * unknown string.
     */
    public String getCategoryName(String key) {
        if (TextUtils.isEmpty(key)) {
            return context.getString(R.string.unknown);
        }

        switch (key) {
            case "social":
                return context.getString(R.string.category_social);
            case "travel":
                return context.getString(R.string.category_travel);
            case "shopping":
                return context.getString(R.string.category_shopping);
            case "news":
                return context.getString(R.string.category_news);
            case "music":
                return context.getString(R.string.category_music);
            case "sport":
                return context.getString(R.string.category_sport);
            case "tools":
                return context.getString(R.string.category_tools);
            case "video":
                return context.getString(R.string.category_video);
            case "entertainment":
                return context.getString(R.string.category_entertainment);
            case "healthy":
                return context.getString(R.string.category_healthy);
            default:
                return context.getString(R.string.unknown);
        }
    }

    /**
     * Reads the whole resource into memory in 1024-byte chunks and decodes it with the platform
     * default charset. An IOException before decoding is logged and leaves the empty string.
     */
    public String readDefaultConfig() {
        String json = "";
        try (InputStream inputStream = context.getResources().openRawResource(R.raw.shortcut);
             ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, length);
            }
            json = byteArrayOutputStream.toString();
        } catch (IOException e) {
            LOG.logException(null, e);
        }
        return json;
    }

    @Nullable
    public ArrayList<ShortcutItem> parseShortcuts(String json, @Nullable UrlFilter filter) {
        try {
            JSONObject rootObject = new JSONObject(json);
            ArrayList<ShortcutItem> shortcutItems = new ArrayList<>();
            int version = rootObject.optInt("version");
            JSONArray dataArray = rootObject.getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject categoryObject = dataArray.getJSONObject(i);
                ShortcutItem category = new ShortcutItem();
                // A missing "category" gives an empty string, which getCategoryName maps to the
                // unknown title.
                category.title = getCategoryName(categoryObject.optString("category"));
                JSONArray listArray = categoryObject.getJSONArray("list");
                for (int j = 0; j < listArray.length(); j++) {
                    JSONObject actionObject = listArray.getJSONObject(j);
                    shortcutmodel.ShortcutItem action = new shortcutmodel.ShortcutItem();
                    // "name", "url" and "res_id" are required, so one incomplete entry discards
                    // every category.
                    action.title = actionObject.getString("name");
                    action.url = actionObject.getString("url");
                    action.iconRes = actionObject.getInt("res_id");
                    // With no filter, saved is left at its default value.
                    if (filter != null) {
                        action.saved = filter.accept(action.url);
                    }
                    category.list.add(action);
                }
                shortcutItems.add(category);
            }
            return shortcutItems;
        } catch (Exception e) {
            LOG.logException(null, e);
        }
        return null;
    }
}
