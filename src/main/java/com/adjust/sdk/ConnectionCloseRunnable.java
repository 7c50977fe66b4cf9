/*
 * Carries up to three objects and a kind code into a Runnable whose run dispatches by kind. Kind 0
 * forwards two strings and an ActivityHandler. Kind 1 forwards a listener, an ad and an ad view.
 * Any other kind closes a download's output and input streams and then disconnects its HTTP
 * connection.
 */
package com.adjust.sdk;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.impl.q2_2;
import com.applovin.sdk.AppLovinAd;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import app.download3.SingleFileDownloader;

public final class ConnectionCloseRunnable implements Runnable {
  public final int kind;
  /**
   * The type of first, second and third depends on kind, and run casts them without checks, so a
   * wrong pairing throws ClassCastException.
   */
  public final Object first;
  public final Object second;
  public final Object third;

  public ConnectionCloseRunnable(final Object first, final Object second, final Object third, final int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        var handler = (ActivityHandler) first;
        ActivityHandler.G((String) second, (String) third, handler);
        return;
      }
      case 1: {
        var listener = (AppLovinAdViewEventListener) first;
        q2_2.x(listener, (AppLovinAd) second, (AppLovinAdView) third);
        return;
      }
      // Each of the three objects may be null, and a null one is skipped.
      default: {
        OutputStream output = (OutputStream) first;
        InputStream input = (InputStream) second;
        HttpURLConnection connection = (HttpURLConnection) third;
        try {
          // Output closes before input; input is still closed if output.close throws, and any
          // error is only logged.
          try {
            if (output != null)
              output.close();
          } finally {
            if (input != null)
              input.close();
          }
        } catch (IOException | NullPointerException | IllegalArgumentException e) {
          SingleFileDownloader.LOG.error(null, e);
        }
        // The disconnect follows the close attempts, and it also runs when they threw one of the
        // three caught exception types, because those are logged above.
        if (connection != null)
          connection.disconnect();
      }
    }
  }
}
