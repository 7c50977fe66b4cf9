package newscallback;

import androidx.annotation.NonNull;

import app.failure.AppException;
import news2.ArticleListData;

/** Receives a page of top news, from the cache or the network, or the failure to get it. */
public interface TopNewsListener {
    void onSuccess(@NonNull ArticleListData articleListData, boolean isCache);

    void onError(@NonNull AppException exception, boolean isCache);
}
