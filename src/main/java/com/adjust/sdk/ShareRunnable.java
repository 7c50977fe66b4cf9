/*
 * Dispatches by kind. Kind 0 passes a string to a static ActivityHandler method. Any other kind
 * builds a multi-item send intent from a list of URIs and opens the system chooser from a
 * DownloadView2's context.
 */
package com.adjust.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.view.DownloadView2;

import java.util.ArrayList;

public final class ShareRunnable implements Runnable {
  public final int kind;
  public final Object target;
  public final Object argument;

  public ShareRunnable(final int kind, final Object target, final Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        var target = (ActivityHandler) this.target;
        var argument = (String) this.argument;
        ActivityHandler.h(argument, target);
        return;
      }
      default: {
        // The unchecked cast assumes the list holds only Uri elements, and
        // putParcelableArrayListExtra needs a concrete ArrayList.
        var target = (ArrayList<Uri>) this.target;
        var argument = (DownloadView2) this.argument;
        // The wildcard MIME type lets apps that accept multiple streams of any type appear in the
        // chooser.
        String type = "*/*";
        Intent share = new Intent("android.intent.action.SEND_MULTIPLE");
        share.setType(type);
        share.putParcelableArrayListExtra("android.intent.extra.STREAM", target);
        Context c = argument.getContext();
        c.startActivity(Intent.createChooser(share, "Share to"));
        return;
      }
    }
  }
}
