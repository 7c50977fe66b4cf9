/*
 * Holds one FloatingWindowView in a static field so any code in the process can reach it.
 */
package app.floating.controls;

import android.annotation.SuppressLint;

import com.welvelix.thvideoplayer.floating.FloatingWindowView;

/**
 * 悬浮窗实例的持有者。
 * 使用静态引用保存 FloatingWindowView 实例。
 */
public final class FloatingWindowHolder {
    @SuppressLint("StaticFieldLeak")
    public static FloatingWindowView floatingWindow;
}
