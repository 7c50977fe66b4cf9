package news.callback;

import androidx.annotation.NonNull;

import error.NewsResponseError;

import news2.ArticleListData;

/**
 * Receives a page of top news, from the cache or the network, on the main thread.
 */
public interface TopNewsCallback {
    void onTopNewsSuccess(@NonNull ArticleListData info, boolean isLoadFromCache);

    void onTopNewsError(@NonNull NewsResponseError error, boolean isLoadFromCache);
}
