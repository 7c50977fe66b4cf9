/*
 * Once an interstitial ad finishes showing, returns the chosen bookmark's url under the "url"
 * extra to whoever started the activity reached through the listener, then closes that activity.
 */
package com.sollevik.feature.bookmark.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;

import ads2.InterstitialAdHelper;

public final class BookmarkResultListener implements InterstitialAdHelper.InterstitialCallback {
   public final BookmarkActivity.EmptyAdapterListener listener;
   public final BookmarkInfo bookmark;

   public BookmarkResultListener(BookmarkActivity.EmptyAdapterListener listener,
                                 BookmarkInfo bookmark) {
      this.listener = listener;
      this.bookmark = bookmark;
   }

   @Override
   public void onShowFinished() {
      final Intent intent = new Intent();
      intent.putExtra("url", bookmark.url);
      BookmarkActivity.EmptyAdapterListener act = listener;
      // The result has to be set before finish(), so the caller receives RESULT_OK together with
      // the url.
      act.activity.setResult(Activity.RESULT_OK, intent);
      act.activity.finish();
   }
}
