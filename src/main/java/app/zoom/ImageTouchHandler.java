/*
 * Turns raw touch events on a zoomable image into pans, flings and pinch scaling for the owner
 * reached through the listener. onTouchEvent follows one active pointer and starts a drag once
 * movement passes the touch slop. While dragging it shifts the owner's draw matrix and decides
 * whether the parent may take the gesture. On release a fast enough velocity starts a fling
 * bounded by the displayed image, and pinches reach ScaleListener through the scale detector,
 * pausing translation while they run.
 */
package app.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.ImageView;

public final class ImageTouchHandler {

	public final TransformCallback listener;
	
	public final ScaleGestureDetector scaleDetector;
	
	public VelocityTracker velocityTracker;

	/**
	 * Reset on ACTION_DOWN and latched true once a move reaches touchSlop, staying true for the
	 * rest of the gesture.
	 */
	public boolean isDragging;
	
	public float lastTouchX;
	
	public float lastTouchY;
	
	public final float touchSlop;
	
	public final float minFlingVelocity;

	public int activePointerId = -1;
	/**
	 * Index of the active pointer for the next event, recomputed at the end of every onTouchEvent
	 * call and read by the getX and getY calls.
	 */
	public int activePointerIndex = 0;

	public ImageTouchHandler(Context context, TransformCallback listener) {
		final ViewConfiguration configuration =
			ViewConfiguration.get(context);
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();

		this.listener = listener;

		final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleListener(this);
		scaleDetector = new ScaleGestureDetector(context, scaleListener);
	}

	public void onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				activePointerId = event.getPointerId(0);
				velocityTracker = VelocityTracker.obtain();
				if (velocityTracker != null) {
					velocityTracker.addMovement(event);
				}
				// An index the event does not hold makes getX throw, so the first pointer's
				// coordinate is used instead.
				try{
					lastTouchX = event.getX(activePointerIndex);
				}catch(Exception e){
					lastTouchX = event.getX();
				}

				try{
					lastTouchY = event.getY(activePointerIndex);
				}catch(Exception e){
					lastTouchY = event.getY();
				}

				isDragging = false;
				break;
			case MotionEvent.ACTION_MOVE: {
					float x;
					float y;
					try{
						x = event.getX(activePointerIndex);
					}catch(Exception e){
						//默认使用第一跟手指（因为可能没有放第二第三根手指，没有找到对应数组的位置）
						x = event.getX();
					}
					try{
						y = event.getY(activePointerIndex);
					}catch(Exception e){
						//默认使用第一跟手指
						y = event.getY();
					}

					// Calculate the distance moved
					final float dx = x - lastTouchX;
					final float dy = y - lastTouchY;

					// Example: touchSlop 8 with dx 6 and dy 6 gives a distance of about 8.49, so
					// dragging starts; once true the check is skipped.
					if (!isDragging) {
						// Use Pythagoras to see if drag length is larger than
						// touch slop
						isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
					}

					if (isDragging) {
						Logger3 owner = listener.owner();
						// Translation is skipped while a pinch is in progress, leaving movement to
						// the scale callback.
						if (!owner.touchHandler.scaleDetector.isInProgress()) {
							owner.drawMatrix.postTranslate(dx, dy);
							owner.updateDisplay();

							ViewParent parent = owner.imageView.getParent();
							// Parent interception is blocked when the owner cannot drag, a pinch
							// runs, dragging is suppressed, or two or more fingers are down.
							if (!owner.canDrag
							|| owner.touchHandler.scaleDetector.isInProgress()
							|| owner.isDragSuppressed
							|| event.getPointerCount() >= 2) {
								// 因为已经接管事件，所以要告知 父容器
								// 不要再拦截
								if (parent != null) {
									parent.requestDisallowInterceptTouchEvent(true);
								}
							}else if(owner.scrollDirection == 1){
								switch (owner.horizontalEdge) {
									case 0:
										/* 手指向右滑动 */
										if (dx >= 1f) {
											if (parent != null) {
												parent.requestDisallowInterceptTouchEvent(false);
											}
										}
										break;
									case 1:
										/* 手指向左滑动 */
										if (dx <= -1f) {
											if (parent != null) {
												parent.requestDisallowInterceptTouchEvent(false);
											}
										}
										break;
									case 2:
										if (parent != null) {
											parent.requestDisallowInterceptTouchEvent(false);
										}
										break;
								}
							}else {
								// Same rule on the vertical axis: 0 releases on a downward move of
								// at least 1 pixel, 1 on an upward one, 2 always.
								switch (owner.verticalEdge) {
									case 0:
										if (dy >= 1f) {
											if (parent != null) {
												parent.requestDisallowInterceptTouchEvent(false);
											}
										}
										break;
									case 1:
										if (dy <= -1f) {
											if (parent != null) {
												parent.requestDisallowInterceptTouchEvent(false);
											}
										}
										break;
									case 2:
										if (parent != null) {
											parent.requestDisallowInterceptTouchEvent(false);
										}
										break;
								}
							}
						}

						// Moving the reference point only while dragging makes each later dx the
						// step since the previous move, while before the slop it measures from the
						// down point.
						lastTouchX = x;
						lastTouchY = y;

						// Start tracking the velocity
						if (velocityTracker != null) {
							velocityTracker.addMovement(event);
						}
					}
					break;
			}
			case MotionEvent.ACTION_UP: {
				// A fling is only considered for a gesture that became a drag, and the tracker is
				// recycled afterwards either way.
				activePointerId = -1;

				// Check if we have a valid velocity tracker
				if (isDragging && velocityTracker != null) {
					try{
						lastTouchX = event.getX(activePointerIndex);
					}catch(Exception e){
						lastTouchX = event.getX();
					}

					try{
						lastTouchY = event.getY(activePointerIndex);
					}catch(Exception e){
						lastTouchY = event.getY();
					}

					// Add movement to velocity tracker
					velocityTracker.addMovement(event);
					// Units of 1000 give pixels per second, the same units as minFlingVelocity.
					velocityTracker.computeCurrentVelocity(1000);

					final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
						.getYVelocity();
					
					// If the velocity is greater than minVelocity, perform a fling
					if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
						// Reached when the faster axis meets the minimum, e.g. vX -1200 and vY 300
						// compare 1200 against minFlingVelocity.
						Logger3 owner = listener.owner();
						final Logger3.Fling fling = owner.new Fling(owner.imageView.getContext());
						owner.flingRunner = fling;
						final ImageView imageView = owner.imageView;
						final int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
						final int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
						// Negated because the scroller works on a scroll offset, the negative of
						// the image's left and top, which moves opposite to the finger.
						final int velocityX = (int) -vX;
						final int velocityY = (int) -vY;
						owner.checkBounds();
						final Matrix matrix = owner.getDrawMatrix();
						final Drawable drawable = imageView.getDrawable();
						final RectF rect;
						if (drawable != null) {
							rect = owner.displayRect;
							rect.set(0f, 0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
							matrix.mapRect(rect);
						} else {
							rect = null;
						}
						if (rect != null) {
							final int startX = Math.round(-rect.left);
							final int minX;
							final int maxX;
							// Example: viewWidth 1000, mapped width 1500 and left -200 give start
							// 200 and range 0 to 500; an image no wider than the view pins both
							// bounds to the start.
							if (viewWidth < rect.width()) {
								maxX = Math.round(rect.width() - viewWidth);
								minX = 0;
							} else {
								maxX = startX;
								minX = startX;
							}
							final int startY = Math.round(-rect.top);
							final int minY;
							final int maxY;
							if (viewHeight < rect.height()) {
								maxY = Math.round(rect.height() - viewHeight);
								minY = 0;
							} else {
								maxY = startY;
								minY = startY;
							}
							fling.currentX = startX;
							fling.currentY = startY;
							if (startX != maxX || startY != maxY) {
								fling.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
							}
						}
						imageView.post(owner.flingRunner);
					}
				}

				// Recycle Velocity Tracker
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL:
				activePointerId = -1;
				// Recycle Velocity Tracker
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
				
			case MotionEvent.ACTION_POINTER_UP:{
				final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
					final int pointerId = event.getPointerId(pointerIndex);
					//如果离开手指的id 就是触摸id活动id，说明是触摸中的id，
					// 否则是添加多指的id是不用管的
					if (pointerId == activePointerId) {
						// This was our active pointer going up. Choose a new
						// active pointer and adjust accordingly.
						final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
						// When the active finger lifts, the other of the first two pointers is
						// followed and the reference point jumps to it, so the next move does not
						// leap.
						activePointerId = event.getPointerId(newPointerIndex);
						lastTouchX = event.getX(newPointerIndex);
						lastTouchY = event.getY(newPointerIndex);
					}
				}
			}

		// With no active pointer id 0 is looked up; findPointerIndex returns -1 for an absent id,
		// making later getX calls fall back to the first pointer.
		activePointerIndex = event.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
		// The lifted pointer is absent from the next event, so later indices shift down by one.
		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP
			&& activePointerIndex > event.getActionIndex()) {
			activePointerIndex--;
		}
	}

}
