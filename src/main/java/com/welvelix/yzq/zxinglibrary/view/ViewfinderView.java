/*
 * Draws the scanning overlay on top of a camera preview and controls the camera's zoom. It dims
 * everything outside a square framing rectangle and marks that rectangle's corners. It also draws
 * a tip line below the frame, an animated scan line, detected result points, and a vertical zoom
 * slider to the right of the frame. Pinch gestures in scaleListener, slider touches in
 * onTouchEvent and the camera check in onDraw all read and write zoomProgress (0 to 100), which
 * updateZoom maps onto the camera's zoom. setCameraManager and setZxingConfig must both run before
 * the view draws or takes touches: onDraw draws nothing without a camera manager and uses the
 * paints and scale detector that setZxingConfig creates.
 */
package com.welvelix.yzq.zxinglibrary.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;

import app.analytics.EventTracker;

import animation.ScanLineUpdateListener;

import app.camera.CameraManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.core.content.ContextCompat;

import config.ZxingConfig;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;

import app.lifecycle2.Logger2;

import one.browser.video.downloader.web.navigation.R;

import app.util.DensityUtils;

public final class ViewfinderView extends View {

    public static final Logger2 LOG = Logger2.create(ViewfinderView.class);

    /**
     * Turns pinch steps into zoomProgress changes, clamps the result to 0..100, then applies it to
     * the camera and redraws.
     */
    public final ScaleGestureDetector.SimpleOnScaleGestureListener scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScale(@NonNull ScaleGestureDetector detector) {
          LOG.debug("currentDegrees: " + zoomProgress + " scale = " +detector.getScaleFactor());
          // Factors between 0.95 and 1.05 are a dead zone: returning true makes the detector take
          // the current span as its new baseline without changing zoom.
          if (detector.getScaleFactor() >= 1 && detector.getScaleFactor() < 1.05F) {
              return true;
          }
          if (detector.getScaleFactor() > 0.95F && detector.getScaleFactor() <= 1) {
            return true;
          }

          float deltaProgress = 0;
          // Step sizes hardly depend on the factor: 1.1 gives 1.1 / 16 * 20 = +1.375, while 0.9
          // gives -(1 / 0.9) / 8 * 20 ≈ -2.78, so zooming out moves about twice as fast.
          if (detector.getScaleFactor() >= 1) {
            deltaProgress = detector.getScaleFactor() / 16 * 20;
          } else {
            deltaProgress = -(1 / detector.getScaleFactor()) / 8 * 20;
          }
          zoomProgress += deltaProgress;

          if (zoomProgress > 100) {
            zoomProgress = 100;
          }
          if (zoomProgress < 0) {
            zoomProgress = 0;
          }
          updateZoom();
          invalidate();

          // The inherited onScale returns false, so the detector keeps measuring later factors
          // from the span it last accepted rather than from this event.
          return super.onScale(detector);
        }
    };
    public ScaleGestureDetector scaleDetector;

    /**
     * Logs an analytics event on every call, even when the camera is closed.
     */
    public final void updateZoom() {
      EventTracker.getInstance().trackEvent("ACT_Camera_ChangeScale", null);
      LOG.debug("handleZoom progress = " + zoomProgress);
      if (cameraManager.isOpen()) {
        int maxZoom = cameraManager.camera.getParameters().getMaxZoom();
        Camera.Parameters p = cameraManager.camera.getParameters();
        // The zoom index is truncated. For example, progress 50 with maxZoom 30 gives 15, and
        // progress 2 gives 0.
        p.setZoom((int) (zoomProgress / 100 * maxZoom));
        cameraManager.camera.setParameters(p);
      }
    }

    public ZxingConfig zxingConfig;

    /**
     * Comes from the config's corner color and is used for both the corner marks and the slider
     * thumb.
     */
    public int accentColor;
    /**
     * Measured in dp and converted at draw time. It is the gap between the frame bottom and the
     * top of the tip text.
     */
    public int tipOffset;

    public int scanLineColor;
    public Paint scanLinePaint;
    public final int borderColor;

    public final int maskColor;
    public final int possibleResultColor;

    public Paint sliderPaint;
    /**
     * These slider sizes are in dp and pass through dpToPx wherever they are used.
     */
    public final int sliderThumbRadius = 6;
    public final int trackWidth = 2;
    public final int thumbWidth = 2;

    /**
     * Horizontal distance in dp from the frame's right edge to the slider's axis.
     */
    public final int sliderOffset = 32;
    /**
     * 100 puts the thumb at the top of the track and means maximum camera zoom.
     */
    public float zoomProgress = 0.0f;
    /**
     * Raw screen Y of the last handled touch. ACTION_MOVE measures its drag from here and then
     * moves it forward.
     */
    public float touchStartY;
    /**
     * Set by a down event on the slider, so later moves stay with the slider even after the finger
     * leaves the hit area. Any action other than down or move clears it.
     */
    public boolean touchDragging;

    public String tipText;
    public int tipTextSize;
    public int tipTextColor;
    public int scanLineY;
    /**
     * Reused by every draw so that onDraw does not allocate rectangles.
     */
    public final RectF trackRect = new RectF();
    public final RectF thumbRect = new RectF();

    /**
     * Converts dp to pixels with the current display density and truncates. At density 3, 7dp
     * gives 21.
     */
    public final int dpToPx(int dp) {
      return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);

      maskColor = ContextCompat.getColor(getContext(), R.color.viewfinder_mask);
      ContextCompat.getColor(getContext(), R.color.result_view);
      possibleResultColor = ContextCompat.getColor(getContext(), R.color.possible_result_points);
      // Starts empty and never null, because onDraw calls isEmpty on it. lastResults starts null,
      // so no faded points are drawn at first.
      possibleResults = new ArrayList<>(10);
      lastResults = null;

      borderColor = Color.WHITE;
    }

    public void setFrameInsetBottom(int newInset) {

    }

    /**
     * Computes the framing rect lazily, then draws layers in order: mask, border, corners, tip,
     * scan line, result points and slider. Each call schedules the next repaint, so the overlay
     * keeps animating while frames are available.
     */
    @Override
    public final void onDraw(Canvas canvas) {
      int width;
      int height;

      if (cameraManager != null) {
        width = getWidth();
        height = getHeight();

        // Frame is 60% of the view width, capped at 320dp, centered in the view
        Rect computedFrame;
        // The null check and the store of a new framing rect happen under the camera manager's
        // monitor, so other code that locks the same object sees either no rect or the finished
        // one.
        synchronized (cameraManager) {
          computedFrame = cameraManager.framingRect;
          if (computedFrame == null && cameraManager.camera != null) {
            // Example: a width of 1080 gives 648. At density 3 the 320dp cap is 960, so 648
            // stands, leftOffset is 216, and a height of 1920 gives topOffset 636.
            int frameSize = (int) (width * 0.6);
            int maxFrameSize = DensityUtils.dpToPx(320.0f);
            if (frameSize > maxFrameSize) {
              frameSize = maxFrameSize;
            }
            int leftOffset = (width - frameSize) / 2;
            Context cameraContext = cameraManager.context;
            // The tip margin and text size here only feed the bottomTipAreaHeight log line and do
            // not change the rectangle.
            int tipMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, cameraContext.getResources().getDisplayMetrics());
            int tipSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, cameraManager.context.getResources().getDisplayMetrics());
            if (tipMargin <= 0) {
              tipMargin = 0;
            }
            int bottomTipAreaHeight = tipSize > 0 ? tipMargin + tipSize : tipMargin;
            CameraManager.LOG.debug("bottomTipAreaHeight: " + bottomTipAreaHeight);
            int topOffset = (height - frameSize) / 2;
            cameraManager.framingRect = new Rect(leftOffset, topOffset, leftOffset + frameSize, frameSize + topOffset);
            CameraManager.LOG.debug("Calculated framing rect: " + cameraManager.framingRect);
            // adjustFramingRect may change the stored rectangle, so it is read back afterwards
            // instead of keeping the local one.
            cameraManager.adjustFramingRect(cameraManager.framingRect, width, height);
            computedFrame = cameraManager.framingRect;
          }
        }
        framingRect = computedFrame;
        Rect previewFrame = cameraManager.getFramingRectInPreview();
        // Returning here also skips postInvalidateDelayed, so no further repaint is scheduled from
        // this draw.
        if (null == framingRect || null == previewFrame) {
          return;
        }

        // Created once, from the first framing rect's top to its bottom. It sweeps over 3 seconds,
        // decelerating, and restarts forever. A rect that changes later keeps the old range until
        // the animator is rebuilt after a detach.
        if (scanAnimator == null) {
          scanAnimator = ValueAnimator.ofInt(framingRect.top, framingRect.bottom);
          scanAnimator.setDuration(3000L);
          scanAnimator.setInterpolator(new DecelerateInterpolator());
          scanAnimator.setRepeatMode(ValueAnimator.RESTART);
          scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
          scanAnimator.addUpdateListener(new ScanLineUpdateListener(this));
          scanAnimator.start();
        }


        Rect frame = framingRect;
        // 绘制4个周围的蒙版
        maskPaint.setColor(maskColor);
        // Four bands around the frame: full width above it, left and right strips beside it down
        // to bottom + 1, and full width below that.
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, maskPaint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, maskPaint);
        canvas.drawRect(0, frame.bottom + 1, width, height, maskPaint);

        frame = framingRect;
        // 绘制镂空矩形
        if (borderColor != -1) {
          canvas.drawRect(frame, borderPaint);
        }

        // Corner arm length is 7% of the frame width and thickness is 20% of that, capped at 15px.
        // A 648px frame gives arms of 45 and thickness 9. Each corner has two bars outside the
        // frame edge, and the horizontal bar reaches p2 further to close the corner.
        int w = (int) (frame.width() * 0.07);
        int p = (int) (w * 0.2);
        int p2 = Math.min(p, 15);

        // 左上角
        canvas.drawRect(frame.left - p2, frame.top, frame.left, frame.top + w, cornerPaint);
        canvas.drawRect(frame.left - p2, frame.top - p2, frame.left + w, frame.top, cornerPaint);
        // 右上角
        canvas.drawRect(frame.right, frame.top, frame.right + p2, frame.top + w, cornerPaint);
        canvas.drawRect(frame.right - w, frame.top - p2, frame.right + p2, frame.top, cornerPaint);
        // 左下角
        canvas.drawRect(frame.left - p2, frame.bottom - w, frame.left, frame.bottom, cornerPaint);
        canvas.drawRect(frame.left - p2, frame.bottom, frame.left + w, frame.bottom + p2, cornerPaint);
        // 右下角
        canvas.drawRect(frame.right, frame.bottom - w, frame.right + p2, frame.bottom, cornerPaint);
        canvas.drawRect(frame.right - w, frame.bottom, frame.right + p2, frame.bottom + p2, cornerPaint);

        String drawText = tipText;
        Rect drawTextRect = framingRect;
        float textWidth = textPaint.measureText(drawText);
        // Centred across the whole view. Adding the ascent's magnitude to the baseline puts the
        // glyph tops tipOffset dp below the frame. tipText must be non-null, which setZxingConfig
        // ensures.
        canvas.drawText(drawText, (getWidth() - textWidth) / 2, drawTextRect.bottom + Math.abs(textPaint.ascent()) + dpToPx(tipOffset), textPaint);

        Rect linerect = framingRect;
        canvas.drawLine(linerect.left, scanLineY, linerect.right, scanLineY, scanLinePaint);

        frame = framingRect;
        // Result points are in preview coordinates. A 648px frame over a 480px preview gives
        // scaleX 1.35, so a point at x 100 is drawn at frameLeft + 135.
        float scaleX = frame.width() / (float) previewFrame.width();
        float scaleY = frame.height() / (float) previewFrame.height();

        ArrayList<ResultPoint> currentPossible = possibleResults;
        ArrayList<ResultPoint> currentLast = lastResults;
        int frameLeft = frame.left;
        int frameTop = frame.top;
        // The current batch is moved to lastResults and replaced with a fresh list. Each batch is
        // drawn once with large dots and on the next draw with small dots, then dropped. An empty
        // batch clears the small dots.
        if (currentPossible.isEmpty()) {
          lastResults = null;
        } else {
          possibleResults = new ArrayList<>(5);
          lastResults = currentPossible;
          maskPaint.setAlpha(160);
          maskPaint.setColor(possibleResultColor);
          synchronized (currentPossible) {
            for (ResultPoint point : currentPossible) {
              canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                  frameTop + (int) (point.getY() * scaleY),
                  6.0f, maskPaint);
            }
          }
        }

        if (currentLast != null) {
          maskPaint.setAlpha(80);
          maskPaint.setColor(possibleResultColor);
          synchronized (currentLast) {
            for (ResultPoint point : currentLast) {
              canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                  frameTop + (int) (point.getY() * scaleY),
                  3.0f, maskPaint);
            }
          }
        }

        int left = frame.left - 6;
        int top = frame.top - 6;
        int right = frame.right + 6;
        int bottom = frame.bottom + 6;
        // Repaints the frame area plus a 6px margin every 80 ms, which keeps the scan line and
        // result dots moving.
        postInvalidateDelayed(80L, left, top, right, bottom);


        frame = framingRect;
        int tryZoomProgress = 0;
        boolean truncatedToZero = false;
        if (cameraManager.isOpen()) {
          try {
            Camera.Parameters parameters = cameraManager.camera.getParameters();
            tryZoomProgress = parameters.getZoom();
            // Truncation counts as valid zoom 0. For example, progress 2 with maxZoom 30 maps to
            // index 0, so the reset below leaves progress at 2.
            truncatedToZero = (int) (zoomProgress / 100 * parameters.getMaxZoom()) == 0;
          } catch (RuntimeException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            CameraManager.LOG.error(null, e);
          }
        }
        // When the camera reports zoom 0 although progress maps to a non-zero zoom, is closed or
        // fails to return its parameters, the slider is reset to 0. Otherwise progress stays as
        // it is.
        if (tryZoomProgress == 0 && !truncatedToZero) {
          zoomProgress = 0;
        }

        canvas.drawLine(frame.right + dpToPx(sliderOffset - 7), frame.top + dpToPx(7),
            frame.right + dpToPx(sliderOffset + 7), frame.top + dpToPx(7), scanLinePaint);
        canvas.drawLine(frame.right + dpToPx(sliderOffset), frame.top,
            frame.right + dpToPx(sliderOffset), frame.top + dpToPx(14), scanLinePaint);

        canvas.drawLine(frame.right + dpToPx(sliderOffset - 7), frame.bottom - dpToPx(7),
            frame.right + dpToPx(sliderOffset + 7), frame.bottom - dpToPx(7), scanLinePaint);

        //track
        trackRect.set(frame.right + dpToPx(sliderOffset) - dpToPx(trackWidth) / 2f, frame.top + dpToPx(26),
            frame.right + dpToPx(sliderOffset) + dpToPx(trackWidth) / 2f, frame.bottom - dpToPx(18));
        // The gray track runs from 26dp below the frame top to 18dp above the frame bottom.
        // onTouchEvent uses the same two offsets to tell the plus, track and minus areas apart.
        sliderPaint.setColor(android.graphics.Color.rgb(208, 208, 208));
        canvas.drawRoundRect(trackRect, dpToPx(trackWidth) / 2f, dpToPx(trackWidth) / 2f, sliderPaint);

        //thumb
        sliderPaint.setColor(accentColor);
        // The thumb fills from the current position down to the track bottom. The position is
        // trackTop + (100 - progress) * trackLength / 100, so a 600px track at progress 25 puts it
        // 450px below the top.
        thumbRect.set(frame.right + dpToPx(sliderOffset) - dpToPx(thumbWidth) / 2f,
            frame.top + dpToPx(26) + ((100 - zoomProgress) * (frame.bottom - frame.top - dpToPx(26) - dpToPx(18))) / 100f,
            frame.right + dpToPx(sliderOffset) + dpToPx(thumbWidth) / 2f, frame.bottom - dpToPx(18));
        canvas.drawRoundRect(thumbRect, dpToPx(thumbWidth) / 2f, dpToPx(thumbWidth) / 2f, sliderPaint);
        // The round knob sits at the same y as the top of the filled part.
        canvas.drawCircle(frame.right + dpToPx(sliderOffset), frame.top + dpToPx(26)
            + ((100 - zoomProgress) * (frame.bottom - frame.top - dpToPx(26) - dpToPx(18))) / 100f, dpToPx(sliderThumbRadius), sliderPaint);
      }
    }

    /**
     * Touches within 16dp either side of the slider axis, and from 16dp above to 16dp below the
     * frame, drive the slider. A drag already in progress keeps going wherever it moves.
     * Multi-finger touches elsewhere go to the pinch detector, and every other touch is consumed
     * with no effect.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {

      float x = event.getX();
      float y = event.getY();

      // framingRect is only set by onDraw, so before the first draw only pinches have an effect.
      if ((framingRect != null && framingRect.right + dpToPx(sliderOffset) - dpToPx(16) < x
          && x < framingRect.right + dpToPx(sliderOffset) + dpToPx(16)
          && framingRect.top - dpToPx(16) < y && y < framingRect.bottom + dpToPx(16))
          || touchDragging) {
        if (framingRect != null) {
          switch (event.getAction()) {
            // Up, cancel, pointer-down and any other action end the drag.
            default:
              touchDragging = false;
              break;
            case MotionEvent.ACTION_DOWN:
              touchStartY = event.getRawY();

              // A tap in the plus area steps to the next third: [0,33) goes to 33, [33,66) to 66,
              // and [66,100) to 100. The integer division makes the thirds 33 and 66.
              if (event.getY() < framingRect.top + dpToPx(26)) {
                if (0 <= zoomProgress && zoomProgress < 100 / 3) {
                  zoomProgress = 100 / 3;
                } else if (100 / 3 <= zoomProgress && zoomProgress < 2 * 100 / 3) {
                  zoomProgress = 100 / 3 * 2;
                } else if (2 * 100 / 3 <= zoomProgress && zoomProgress < 100) {
                  zoomProgress = 100;
                }
              } else {
                // A tap in the minus area steps down a third: (66,100] goes to 66, (33,66] to 33,
                // and (0,33] to 0. At 0 it stays.
                if (event.getY() > framingRect.bottom - dpToPx(18)) {
                  if (2 * 100 / 3 < zoomProgress && zoomProgress <= 100) {
                    zoomProgress = 100 / 3 * 2;
                  } else if (100 / 3 < zoomProgress && zoomProgress <= 100 / 3 * 2) {
                    zoomProgress = 100 / 3;
                  } else if (0 < zoomProgress && zoomProgress <= 100 / 3) {
                    zoomProgress = 0;
                  }

                } else {
                  // A tap on the track jumps there. With a 600px track, touching 150px above its
                  // bottom gives 25.
                  zoomProgress = 100 * (((framingRect.bottom - dpToPx(18)) - event.getY())
                      / (framingRect.bottom - framingRect.top - dpToPx(26) - dpToPx(18)));
                }
              }

              if (zoomProgress > 100) {
                zoomProgress = 100;
              }
              if (zoomProgress < 0) {
                zoomProgress = 0;
              }
              updateZoom();
              // Set only after a down inside the hit area, so moves after it are handled here even
              // once the finger leaves the slider.
              touchDragging = true;
              invalidate();
              break;
            case MotionEvent.ACTION_MOVE:
              // The denominator is minus the track length, so moving up raises progress. On a
              // 600px track, a 60px upward move adds 10.
              zoomProgress += 100 * ((event.getRawY() - touchStartY) / (framingRect.top - framingRect.bottom + dpToPx(26) + dpToPx(18)));
              if (zoomProgress > 100) {
                zoomProgress = 100;
              }
              if (zoomProgress < 0) {
                zoomProgress = 0;
              }
              updateZoom();
              touchStartY = event.getRawY();
              invalidate();
              break;
          }
        }
        return true;
      } else {
        // The scale detector only sees events while two or more pointers are down, and only
        // outside the slider area.
        if (event.getPointerCount() > 1) {
          return scaleDetector.onTouchEvent(event);
        } else {
          return true;
        }
      }
    }

    public CameraManager cameraManager;
    public Paint maskPaint;
    public Paint borderPaint;
    public Paint cornerPaint;
    public Paint textPaint;
    public ValueAnimator scanAnimator;

    /**
     * A copy of the camera manager's rectangle taken during the last draw. Touch hit-testing
     * depends on it.
     */
    public Rect framingRect;
    /**
     * Points in preview coordinates. Each draw swaps them into lastResults, and iterating either
     * list holds that list's monitor.
     */
    public ArrayList<ResultPoint> possibleResults;
    public ArrayList<ResultPoint> lastResults;

    public void setCameraManager(CameraManager cameraManager) {
      this.cameraManager = cameraManager;
    }

    /**
     * Cancelling the endless animator stops its updates after detach. Clearing it makes the next
     * draw build a new one from the current frame.
     */
    @Override
    protected void onDetachedFromWindow() {
      if (scanAnimator != null) {
        scanAnimator.cancel();
        scanAnimator = null;
      }
      super.onDetachedFromWindow();
    }

    /**
     * Reads only the corner color from the config. All other colors, the tip text and sizes come
     * from resources. Builds every paint and the scale detector, so it must run before the first
     * draw or touch.
     */
    public void setZxingConfig(ZxingConfig config) {
      zxingConfig = config;
      accentColor = zxingConfig.cornerColor;
        scanLineColor = ContextCompat.getColor(getContext(),R.color.scanLineColor);
        tipText = getContext().getString(R.string.code_scan_tip);
        tipTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getContext().getResources()
        .getDisplayMetrics());
        tipTextColor = ContextCompat.getColor(getContext(),sg.bigo.ads.R.color.white);
        // In dp, not pixels: onDraw passes it through dpToPx.
        tipOffset = 18;


      //用于在取景框外的阴影显示
      maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

      cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      cornerPaint.setColor(accentColor);
      cornerPaint.setStyle(Paint.Style.FILL);
      cornerPaint.setStrokeWidth(dpToPx(1));

      if (borderColor != -1) {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(ContextCompat.getColor(getContext(),-1));
        borderPaint.setStrokeWidth(dpToPx(1));
        borderPaint.setStyle(Paint.Style.STROKE);
      }

      // 扫描线画笔
      scanLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      scanLinePaint.setStrokeWidth(dpToPx(2));
      scanLinePaint.setStyle(Paint.Style.FILL);
      scanLinePaint.setDither(true);
      scanLinePaint.setColor(scanLineColor);

      //扫描框上的文字
      textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      textPaint.setTextSize(tipTextSize);
      textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
      textPaint.setColor(tipTextColor);

        sliderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sliderPaint.setAntiAlias(true);
        sliderPaint.setDither(true);
        sliderPaint.setStyle(Paint.Style.FILL);
        // Blue is only a starting value. Each draw sets the gray track color and then the accent
        // color before using this paint.
        sliderPaint.setColor(Color.BLUE);

        // Made here because it needs scaleListener, and onTouchEvent uses it on the first
        // multi-finger touch outside the slider.
        scaleDetector = new ScaleGestureDetector(getContext(), scaleListener);
    }


}
