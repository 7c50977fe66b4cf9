/*
 * Shows a full-screen plain view filled with a theme colour, and closes itself whenever it resumes
 * while the screen is on. In dark mode onCreate uses the content background colour. Otherwise it
 * uses the colour resource that ThemeUtils resolves from the colorPrimaryDark attribute and
 * th_primary_dark. Lifecycle steps and each draw of the view are logged.
 */
package com.belnorex.security;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.browser.ui.ThemeUtils;

import app.lifecycle2.Logger2;

import app.util.SystemUtils;

import com.welvelix.common.activity.ThinkActivity;

import one.browser.video.downloader.web.navigation.R;

public class LockCoverActivity extends ThinkActivity {
  public static final Logger2 LOG = new Logger2("LockCoverActivity");

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MyView myView = new MyView(this);
    int color;
    if (SystemUtils.isDarkMode(this)) {
      color = ContextCompat.getColor(this, R.color.th_content_bg);
    } else {
      int resId = ThemeUtils.resolveResourceId(io.bidmachine.R.attr.colorPrimaryDark,
              R.color.th_primary_dark, this);
      color = ContextCompat.getColor(this, resId);
    }
    myView.setBackgroundColor(color);
    setContentView(myView);
    LOG.info("onCreate");
  }

  @Override
  public void onDestroy() {
    LOG.info("onDestroy");
    super.onDestroy();
  }

  @Override
  public void onPause() {
    LOG.info("onPause");
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    LOG.info("onResume");
    // The check runs in onResume, so the cover closes both at launch and whenever it returns to
    // the foreground with the screen already on.
    if (SystemUtils.isScreenOn(this)) {
      LOG.info("isScreenOn. Just finish");
      finish();
    }
  }

  /**
   * A plain View whose only addition is logging each onDraw call.
   */
  public static class MyView extends View {

    public MyView(Context context) {
      super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      LOG.info("onDraw");
    }
  }
}
