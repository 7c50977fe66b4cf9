package newscallback;

import androidx.annotation.NonNull;

import app.failure.AppException;
import news2.CategoryData;

/** Receives the news categories, from the cache or the network, or the failure to get them. */
public interface NewsCategoryCallback {
    void onSuccess(@NonNull CategoryData categoryData, boolean isFromCache);

    void onError(@NonNull AppException error);
}
