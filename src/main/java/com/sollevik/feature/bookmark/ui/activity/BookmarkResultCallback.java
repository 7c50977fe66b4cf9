/*
 * When the interstitial ad is dismissed, returns the chosen bookmark's URL to whatever started
 * BookmarkActivity, as a "url" extra with RESULT_OK, and then finishes that activity through the
 * holder's owner.
 */
package com.sollevik.feature.bookmark.ui.activity;

import android.app.Activity;
import android.content.Intent;

import dravovex.InterstitialAdController;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;

public final class BookmarkResultCallback implements InterstitialAdController.AdShowCallback {
    public final BookmarkActivity.BookmarkActivityHolder activity;
    public final BookmarkInfo info;

    public BookmarkResultCallback(BookmarkActivity.BookmarkActivityHolder activity, BookmarkInfo bookmarkInfo) {
        this.activity = activity;
        this.info = bookmarkInfo;
    }

    
    @Override
    public final void onAdDismissed() {
        Intent intent = new Intent();
        // info must be non-null here, because its url is read without a check.
        intent.putExtra("url", info.url);
        BookmarkActivity.BookmarkActivityHolder holder = activity;
        holder.owner.setResult(Activity.RESULT_OK, intent);
        holder.owner.finish();
    }
}
