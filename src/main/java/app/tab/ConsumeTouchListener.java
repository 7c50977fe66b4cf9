/*
 * Every touch on the view it is set on is reported as handled, so views behind it never receive
 * taps, and nothing else happens.
 */
package app.tab;

import android.view.MotionEvent;
import android.view.View;

import app.lifecycle2.Logger2;

/**
 * 返回true以表示已经处理了触摸事件，不允许事件继续传递。
 */
public final class ConsumeTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger2 log = TabDelegate.LOG;
        return true; //消费事件，不让它往下传递；若返回false，事件会传递到下一个View或ViewGroup
    }
}
