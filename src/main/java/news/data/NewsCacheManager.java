/*
 * Reads and writes the local news caches. Category data is kept as a JSON string in the
 * news_config preferences. Normal and top news pages are files kept through NewsFileStore, keyed
 * by country, category and cursor. The static save methods run after a successful request; a
 * first-page save records an update time in preferences and clears the older pages. The getters
 * check that time, or for categories the stored country, language and expiry, drop stale entries,
 * parse what remains, and turn parse failures into NewsParseException.
 */
package news.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lifecycle2.Logger2;

import news.exception.NewsParseException;
import app.news.JsonParser;
import app.news.NewsFileStore;
import news.model.NormalNewsRequest;
import news.model.TopNewsRequest;
import news2.ArticleListData;
import news2.CategoryData;
import news2.NewsCategoryRequest;
import news2.NewsListData;

/**
 * 新闻缓存管理者，用于存取新闻
 *
 */
public final class NewsCacheManager {

    public static final Logger2 LOG = new Logger2(NewsCacheManager.class.getSimpleName());

    /**
     * volatile together with double-checked locking in getInstance, so one parser-holding instance
     * is created and safely published.
     */
    public static volatile NewsCacheManager instance;
    @NonNull
    public final JsonParser jsonConverter = new JsonParser();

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

    @Nullable
    public CategoryData getCategoryCache(Context context, NewsCategoryRequest request)
            throws NewsParseException {
        // The same key CategoryResponseCallback writes the re-serialized CategoryData under.
        final String newsConfigSharedPreferencesKey = "news_category_cache_info";
        final SharedPreferences sharedPreferences = context.getSharedPreferences("news_config", Context.MODE_PRIVATE);
        String json = sharedPreferences == null ? null : sharedPreferences.getString(newsConfigSharedPreferencesKey, null);
        // A missing or empty entry returns null without parsing.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        String requestCountry = request.countryCode;
        String requestLanguage = request.languageCode;
        try {
            CategoryData newsCategoryCache = jsonConverter.fromJson(CategoryData.class, json);
            if (newsCategoryCache == null) {
                return null;
            }

            String country = newsCategoryCache.getCountry();
            String language = newsCategoryCache.getLanguage();
            long expireTime = newsCategoryCache.getExpirationTime();
            // A cache saved for another country or language is erased and null is returned. For
            // example, data stored for country us and language en, requested as us and es, is
            // dropped.
            if (!(requestCountry.equals(country) && requestLanguage.equals(language))) {
                SharedPreferences sharedPreferencesNoMatched = context.getSharedPreferences("news_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferencesNoMatched == null ? null : sharedPreferencesNoMatched.edit();
                if (editor != null) {
                    // Putting a null string through the editor removes the key, so the next call
                    // finds no entry.
                    editor.putString(newsConfigSharedPreferencesKey, null);
                    // 开启异步线程进行commit
                    editor.apply();
                }
                return null;
            }
            // Expiration time is compared in epoch seconds. With now at 1000 s, an expiry of 999
            // is past and the entry is erased; an expiry of 1000 is still returned.
            if (expireTime < (System.currentTimeMillis() / 1000)) {
                SharedPreferences sharedPreferencesExpired = context.getSharedPreferences("news_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferencesExpired == null ? null : sharedPreferencesExpired.edit();
                if (editor != null) {
                    editor.putString(newsConfigSharedPreferencesKey, null);
                    // 开启异步线程进行commit
                    editor.apply();
                }
                return null;
            }
            return newsCategoryCache;
        } catch (Exception e) {
            throw new NewsParseException("parse local news category cache failed.");
        }
    }

    @Nullable
    public NewsListData getNormalNewsCache(Context context, NormalNewsRequest request)
            throws NewsParseException {
        String country = request.country;
        String category = request.category;
        // Matches the key saveNormalNews writes; e.g. country us and category sports give
        // us_sports_news_update_time_normal_news.
        String lastUpdateKey = country + "_" + category + "_news_update_time" + "_normal_news";
        SharedPreferences sharedPreferences = context.getSharedPreferences("news_config", Context.MODE_PRIVATE);
        // Get last update time
        long lastUpdateTime = 0;
        if (sharedPreferences != null) {
            lastUpdateTime = sharedPreferences.getLong(lastUpdateKey, 0);
        }
        // Drop the cache when it is older than one hour and no cursor is given
        long currentTime = System.currentTimeMillis();
        // The window is 3,600,000 ms (one hour). A missing key reads as 0, making the gap far
        // larger, so a first page with no saved time is treated as stale.
        boolean findCacheFlag = currentTime - lastUpdateTime <= 1000 * 60 * 60;
        // Staleness only clears the cache for a first-page request. When a cursor is given, the
        // page file is still read even if older than an hour.
        if (!findCacheFlag && TextUtils.isEmpty(request.nextCursor)) {
            clearNormalNewsCache(context, request);
            return null;
        }

        String cursor = request.nextCursor;
        // A null or empty cursor maps to page 0, the name saveNormalNews uses for first pages;
        // e.g. us, sports and no cursor give /us/sports/sports_0.
        cursor = TextUtils.isEmpty(cursor) ? "0" : cursor;

        String cacheKey = "/" + country + "/" + category + "/" + category + "_" + cursor;
        String json = NewsFileStore.readNewsFile(context, cacheKey);

        // A missing or empty file is a cache miss and returns null without parsing.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            return jsonConverter.fromJson(NewsListData.class, json);
        } catch (Exception e) {
            throw new NewsParseException("parse local category news cache failed.");
        }
    }

    @Nullable
    public ArticleListData getTopNewsCache(Context context, TopNewsRequest request)
            throws NewsParseException {
        String country = request.country;
        // Matches the key saveTopNews writes; e.g. country us gives us_news_update_time_top_news.
        String lastUpdateKey = country + "_news_update_time" + "_top_news";
        SharedPreferences sharedPreferences = context.getSharedPreferences("news_config", Context.MODE_PRIVATE);
        // Get last update time
        long lastUpdateTime = 0;
        if (sharedPreferences != null) {
            lastUpdateTime = sharedPreferences.getLong(lastUpdateKey, 0);
        }
        // Drop the cache when it is older than one hour and no cursor is given
        long currentTime = System.currentTimeMillis();
        boolean findCacheFlag = currentTime - lastUpdateTime <= 1000 * 60 * 60;
        if (!findCacheFlag && TextUtils.isEmpty(request.nextCursor)) {
            clearTopNewsCache(context, request);
            return null;
        }
        String cursor = request.nextCursor;
        cursor = TextUtils.isEmpty(cursor) ? "0" : cursor;

        // For country us and no cursor this reads us/topNews/topNews_0, the same key saveTopNews
        // writes for that page.
        String cacheKey = country + "/topNews/topNews_" + cursor;
        String json = NewsFileStore.readNewsFile(context, cacheKey);


        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            return jsonConverter.fromJson(ArticleListData.class, json);
        } catch (Exception e) {
            throw new NewsParseException("parse local top news cache failed.");
        }
    }

    public static void saveNormalNews(Context context, NormalNewsRequest request, String response) {
        String nextCursor = request.nextCursor;
        String category = request.category;
        String country = request.country;
        // A null, empty or "0" cursor marks a first page. The update time is refreshed and the
        // category's existing files are cleared before this page is written, so the hour-long
        // window in getNormalNewsCache restarts from this save.
        if (TextUtils.isEmpty(nextCursor) || request.nextCursor.equals("0")) {
            LOG.info("before setNormalNewsCache."
                    + "clean update and cache");
            long updateTime = System.currentTimeMillis();
            String key = country + "_" + category + "_news_update_time_normal_news";
            SharedPreferences sharedPreferences = context.getSharedPreferences("news_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putLong(key, updateTime);
                // 开启异步线程进行commit
                editor.apply();
            }

            clearNormalNewsCache(context, request);
        }

        // Both an empty cursor and "0" end up naming the page-0 file, the same one the getter
        // reads for a first page.
        String cursor = "0";
        if (!TextUtils.isEmpty(request.nextCursor)) {
            cursor = request.nextCursor;
        }
        String key = "/" + country + "/" + category + "/" + category + "_" + cursor;
        NewsFileStore.writeNewsFile(context, key, response);
    }

    public static void saveTopNews(Context context, TopNewsRequest request, String response) {
        String cursor = request.nextCursor;
        String country = request.country;
        // Same first-page rule as saveNormalNews: a null, empty or "0" cursor resets the top news
        // update time and clears older pages before writing.
        if (TextUtils.isEmpty(cursor) || request.nextCursor.equals("0")) {
            LOG.info("before setTopNewsCache."
                    + "clean update and cache");
            long currentTimeMill = System.currentTimeMillis();
            String key = country + "_news_update_time_top_news";
            SharedPreferences sharedPreferences = context.getSharedPreferences("news_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putLong(key, currentTimeMill);
                // 开启异步线程进行commit
                editor.apply();
            }
            clearTopNewsCache(context, request);
        }
        String cursorNote = "0";
        if (!TextUtils.isEmpty(request.nextCursor)) {
            cursorNote = request.nextCursor;
        }
        String cache = country + "/topNews/topNews_" + cursorNote;
        NewsFileStore.writeNewsFile(context, cache, response);
    }

    /**
     * Deletes by the /country/category path. Called on a first-page save and when
     * getNormalNewsCache finds the cache over an hour old.
     */
    public static void clearNormalNewsCache(Context context, NormalNewsRequest request) {
        LOG.info("clearNormalNewsCacheInfo");
        String cache = "/" + request.country + "/" + request.category;
        NewsFileStore.deleteNewsFile(context, cache);
    }

    /**
     * Deletes by the /country/topNews path. Called on a first-page save and when getTopNewsCache
     * finds the cache over an hour old.
     */
    public static void clearTopNewsCache(Context context, TopNewsRequest request) {
        LOG.info("clearTopNewsCacheInfo.");
        String cache = "/" + request.country + "/topNews";
        NewsFileStore.deleteNewsFile(context, cache);
    }
}
