package newscallback;

import androidx.annotation.NonNull;

import app.failure.AppException;
import news2.NewsListData;

/** Receives a page of a news category's list, from the cache or the network, or the failure to get it. */
public interface ErrorListener {
    void onSuccess(@NonNull NewsListData newsListData, boolean isCache);

    void onError(@NonNull AppException exception, boolean isCache);
}
