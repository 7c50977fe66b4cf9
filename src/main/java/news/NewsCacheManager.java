/*
 * Stores and reads cached news. Category data is kept as a JSON string in the "news_config"
 * preferences, normal and top-news pages are kept as files through NewsFileStore, and per-feed
 * update timestamps also go in "news_config". Saving a first page (empty or "0" cursor) stamps the
 * update time and clears that feed's older pages first. The get methods return null when a cache
 * is missing, stale, for another country or language, or expired, and throw StateException when
 * the stored JSON cannot be parsed.
 */
package news;

import app.lifecycle2.Logger2;

import app.failure.StateException;

import app.news.JsonParser;
import app.news.NewsFileStore;

import news2.CategoryData;
import news2.NewsCategoryRequest;
import news2.NewsListData;
import news2.ArticleListData;
import news2.NewsQuery;
import news2.NewsTag;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 资讯缓存控制类
 */

public final class NewsCacheManager {

    public static final Logger2 logger = new Logger2(NewsCacheManager.class.getSimpleName());

    public static volatile NewsCacheManager instance;

    @NonNull
    public final JsonParser cacheStore = new JsonParser();

    /**
     * Double-checked lazy singleton; only the three get methods need an instance, because the save
     * and clear methods are static.
     */
    public static NewsCacheManager getInstance() {
        if (instance == null) {
            synchronized (NewsCacheManager.class) {
                if (instance == null) {
                    instance = new NewsCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 保存正常资讯缓存内容
     */
    public static void saveNormalNewsCache(Context context, NewsQuery category, String newsJson) {
        // An empty cursor maps to "0". For example, countryCode "us", languageCode "en" and a null
        // category give the file "/us/en/en_0".
        String category_code = TextUtils.isEmpty(category.category) ? "0" : category.category;
        // A first-page save records the current time in milliseconds under
        // "<country>_<language>_news_update_time_normal_news" and clears older pages. This keeps
        // pages from an earlier fetch from being mixed with the new ones.
        if (TextUtils.isEmpty(category.category) || category.category.equals("0")) {
            logger.debug("before setNormalNewsCache.clean update and cache");
            long currentTime = System.currentTimeMillis();
            String updateTimeKey = category.countryCode + "_" + category.languageCode + "_news_update_time_normal_news";
            SharedPreferences preferences = context.getSharedPreferences("news_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
            if (editor != null) {
                editor.putLong(updateTimeKey, currentTime);
                editor.apply();
            }
            // The clear must run before the write below, because it deletes the
            // "/country/language" path the new file goes under.
            clearNormalNewsCache(context, category);
        }
        String fileName = "/" + category.countryCode + "/" + category.languageCode + "/" + category.languageCode + "_" + category_code;
        NewsFileStore.writeNewsFile(context, fileName, newsJson);
    }

    /**
     * 清除正常资讯缓存内容
     */
    public static void clearNormalNewsCache(Context context, NewsQuery category) {
        logger.debug("clearNormalNewsCacheInfo");
        // Targets the parent path of every page file that saveNormalNewsCache writes for this
        // country and language.
        String fileName = "/" + category.countryCode + "/" + category.languageCode;
        NewsFileStore.deleteNewsFile(context, fileName);
    }

    /**
     * 保存热门资讯缓存内容
     */
    public static void saveTopNewsCache(Context context, NewsTag category, String newsJson) {
        // Same scheme keyed by the tag name: name "us" with a null alias gives
        // "us/topNews/topNews_0".
        String top_next_cursor = TextUtils.isEmpty(category.alias) ? "0" : category.alias;
        if (TextUtils.isEmpty(category.alias) || category.alias.equals("0")) {
            logger.debug("before setTopNewsCache.clean update and cache");
            long currentTime = System.currentTimeMillis();
            String updateTimeKey = category.name + "_news_update_time_top_news";
            SharedPreferences preferences = context.getSharedPreferences("news_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
            if (editor != null) {
                editor.putLong(updateTimeKey, currentTime);
                editor.apply();
            }
            // Runs before the write, so the fresh first page is not removed along with the old
            // ones.
            clearTopNewsCache(context, category);
        }
        String fileName = category.name + "/topNews/topNews_" + top_next_cursor;
        NewsFileStore.writeNewsFile(context, fileName, newsJson);
    }

    /**
     * 清除热门资讯缓存内容
     */
    public static void clearTopNewsCache(Context context, NewsTag category) {
        logger.debug("clearTopNewsCacheInfo.");
        String fileName = "/" + category.name + "/topNews";
        NewsFileStore.deleteNewsFile(context, fileName);
    }

    /**
     * 解析分类缓存
     */
    @Nullable
    public final CategoryData getNewsCategoryCache(Context context, NewsCategoryRequest category) throws StateException {
        SharedPreferences preferences = context.getSharedPreferences("news_config", Context.MODE_PRIVATE);
        // Reads the JSON that CategoryNewsCallback stores after a successful category request; a
        // missing or empty value means there is no cache.
        String localInfo = preferences == null ? null : preferences.getString("news_category_cache_info", null);
        if (TextUtils.isEmpty(localInfo)) {
            return null;
        }

        String country = category.countryCode;
        String language = category.languageCode;
        try {
            CategoryData data = cacheStore.fromJson(CategoryData.class, localInfo);
            if (data == null) {
                return null;
            }

            String oldCountry = data.getCountry();
            String oldLanguage = data.getLanguage();
            long expiryTime = data.getExpirationTime();
            // A cache written for another country or language is erased (set to null) and ignored.
            // equals is called on the request values, so a null request code throws inside the try
            // and comes out as StateException.
            if (!country.equals(oldCountry) || !language.equals(oldLanguage)) {
                SharedPreferences cachePreferences = context.getSharedPreferences("news_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = cachePreferences == null ? null : cachePreferences.edit();
                if (editor != null) {
                    editor.putString("news_category_cache_info", null);
                    editor.apply();
                }
                return null;
            } else if (expiryTime < (System.currentTimeMillis() / 1000)) {
                SharedPreferences cachePreferences = context.getSharedPreferences("news_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = cachePreferences == null ? null : cachePreferences.edit();
                if (editor != null) {
                    editor.putString("news_category_cache_info", null);
                    editor.apply();
                }
                return null;
            } else {
                return data;
            }
        } catch (Exception e) {
            // Any failure in parsing or comparing is reported as a StateException with a fixed
            // message; the original exception is not attached.
            throw new StateException("parse local news category cache failed.");
        }
    }

    /**
     * 解析正常资讯缓存
     */
    @Nullable
    public final NewsListData getNormalNewsCache(Context context, NewsQuery category) throws StateException {
        // Same key that saveNormalNewsCache stamps. A missing key reads as 0, so a first page that
        // was never stamped always counts as older than the limit.
        String updateTimeKey = category.countryCode + "_" + category.languageCode + "_news_update_time_normal_news";
        SharedPreferences preferences = context.getSharedPreferences("news_config", Context.MODE_PRIVATE);
        long local_last_update_time = preferences != null ? preferences.getLong(updateTimeKey, 0L) : 0L;
        long ts = System.currentTimeMillis();
        // The limit is 1000*60*60 = 3,600,000 ms (one hour) and applies only to the first page.
        // For example, stamped at 0 and read at 3,600,001 ms, the whole country/language cache is
        // cleared and null is returned; later pages are never expired here.
        if (ts - local_last_update_time > 1000 * 60 * 60 && (TextUtils.isEmpty(category.category) || "0".equals(category.category))) {
            clearNormalNewsCache(context, category);
            return null;
        }

        String category_code = TextUtils.isEmpty(category.category) ? "0" : category.category;
        // Same path scheme as saveNormalNewsCache, so a read finds exactly the file written for
        // that cursor.
        String fileName = "/" + category.countryCode + "/" + category.languageCode + "/" + category.languageCode + "_" + category_code;

        String localInfo = NewsFileStore.readNewsFile(context, fileName);
        if (TextUtils.isEmpty(localInfo)) {
            return null;
        }

        try {
            // Whatever the parser returns, including null, is passed straight to the caller.
            return cacheStore.fromJson(NewsListData.class, localInfo);
        } catch (Exception e) {
            throw new StateException("parse local category news cache failed.");
        }
    }

    /**
     * 解析热门资讯缓存
     */
    @Nullable
    public final ArticleListData getTopNewsCache(Context context, NewsTag category) throws StateException {
        String updateTimeKey = category.name + "_news_update_time_top_news";
        SharedPreferences preferences = context.getSharedPreferences("news_config", Context.MODE_PRIVATE);
        long local_last_update_time = preferences != null ? preferences.getLong(updateTimeKey, 0L) : 0L;
        long ts = System.currentTimeMillis();

        // Same one-hour rule on the tag's top-news stamp, but only an empty alias triggers it. An
        // alias of "0" skips the check while still reading the "topNews_0" file.
        if ((ts - local_last_update_time) > 1000 * 60 * 60 && TextUtils.isEmpty(category.alias)) {
            clearTopNewsCache(context, category);
            return null;
        }

        String top_next_cursor = TextUtils.isEmpty(category.alias) ? "0" : category.alias;
        String fileName = category.name + "/topNews/topNews_" + top_next_cursor;
        String localInfo = NewsFileStore.readNewsFile(context, fileName);
        if (TextUtils.isEmpty(localInfo)) {
            return null;
        }
        try {
            ArticleListData data = cacheStore.fromJson(ArticleListData.class, localInfo);
            return data;
        } catch (Exception e) {
            throw new StateException("parse local top news cache failed.");
        }
    }
}
