/*
 * Builds a list of ShortcutCategory objects, each holding ShortcutItems, from a JSON string.
 * loadShortcuts first reads the remote config key RecommendWebSiteShortcutList and parses it with
 * parseShortcuts. When that string is empty, or parsing gives null or no categories, it falls back
 * to JSON read from a raw resource by readDefaultShortcutsJson. parseShortcuts names each category
 * through getCategoryName and, when a UrlFilter is given, sets each item's isAllowed from it.
 */
package app.shortcut;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.lifecycle2.Logger2;
import app.remoteconfig.RemoteConfigManager2;
import sites.ShortcutCategory;
import sites.ShortcutItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ShortcutLoader {

    /**
     * Shared by readDefaultShortcutsJson and parseShortcuts to log read and parse failures.
     */
    public static final Logger2 logger = Logger2.getLogger(ShortcutLoader.class);

    public final Context context;

    /**
     * Decides per item URL whether isAllowed is true; with no filter, isAllowed keeps whatever
     * ShortcutItem defaults to.
     */
    public interface UrlFilter {
        boolean accept(String url);
    }

    public ShortcutLoader(Context context) {
        this.context = context;
    }

    /**
     * Example: if remote config holds valid JSON with two categories, those two are returned and
     * the raw resource is never read. If the remote string is not valid JSON, parsing returns null
     * and the fallback also runs.
     */
    public final ArrayList loadShortcuts(@Nullable UrlFilter filter) {
        ArrayList recommends = new ArrayList();
        String settings = RemoteConfigManager2.getInstance().getString("app", "RecommendWebSiteShortcutList", "");
        String defString = null;
        if (!TextUtils.isEmpty(settings)) {
            recommends = parseShortcuts(settings, filter);
            if (recommends == null || recommends.isEmpty()) {
                defString = readDefaultShortcutsJson();
            }
        } else {
            defString = readDefaultShortcutsJson();
        }
        // If the default read fails it returns an empty string, so this block is skipped and the
        // remote result is returned as is, which can be null or empty.
        if (!TextUtils.isEmpty(defString)) {
            recommends = parseShortcuts(defString, filter);
            if (recommends == null) {
                return new ArrayList();
            }
        }
        return recommends;
    }

    // Maps a category key to its display string; empty or unknown keys get the default string
    public final String getCategoryName(String category) {
        if (TextUtils.isEmpty(category)) {
            return context.getString(2131957820);
        }
        // Matching is exact and case sensitive, since a String switch uses equals; "Music" falls
        // to the default.
        switch (category) {
            case "social":
                return context.getString(2131952002);
            case "travel":
                return context.getString(2131952005);
            case "shopping":
                return context.getString(2131952001);
            case "news":
                return context.getString(2131952000);
            case "music":
                return context.getString(2131951999);
            case "sport":
                return context.getString(2131952003);
            case "tools":
                return context.getString(2131952004);
            case "video":
                return context.getString(2131952006);
            case "entertainment":
                return context.getString(2131951997);
            case "healthy":
                return context.getString(2131951998);
            default:
                return context.getString(2131957820);
        }
    }

    // Reads the bundled default shortcut list from a raw resource
    public final String readDefaultShortcutsJson() {
        String result = "";
        try (InputStream inputStream = this.context.getResources().openRawResource(2131886112);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] b = new byte[1024];
            while (true) {
                int len = inputStream.read(b);
                if (len == -1) {
                    break;
                }
                out.write(b, 0, len);
            }
            // Converts the collected bytes with the platform default charset.
            result = out.toString();
        } catch (IOException e) {
            // The partial data is dropped and an empty string is returned, which loadShortcuts
            // treats as having no default list.
            logger.error(null, e);
        }
        return result;
    }


    @Nullable
    public final ArrayList parseShortcuts(String settings, @Nullable UrlFilter filter) {
        try {
            JSONObject rootData = new JSONObject(settings);
            ArrayList ret = new ArrayList();
            rootData.optInt("version");
            // A missing data array, or a missing name, url or res_id, throws. The catch then
            // returns null for the whole input rather than a partial list.
            JSONArray data = rootData.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObject = data.getJSONObject(i);
                ShortcutCategory category = new ShortcutCategory();
                // optString gives an empty string for a missing category, which getCategoryName
                // maps to the default name.
                category.categoryName = getCategoryName(jsonObject.optString("category"));
                JSONArray item = jsonObject.getJSONArray("list");
                for (int j = 0; j < item.length(); j++) {
                    JSONObject itemObj = item.getJSONObject(j);
                    ShortcutItem shortcutItem = new ShortcutItem();
                    shortcutItem.name = itemObj.getString("name");
                    shortcutItem.url = itemObj.getString("url");
                    shortcutItem.resId = itemObj.getInt("res_id");
                    if (filter != null) {
                        shortcutItem.isAllowed = filter.accept(shortcutItem.url);
                    }
                    category.items.add(shortcutItem);
                }
                ret.add(category);
            }
            return ret;
        } catch (Exception e) {
            logger.error(null, e);
            return null;
        }
    }
}
