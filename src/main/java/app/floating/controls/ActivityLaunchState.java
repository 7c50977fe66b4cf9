/*
 * Plain mutable holder for a target Activity class with its extras, flags, request code, result
 * code and finish-on-result flag.
 */
package app.floating.controls;

import android.app.Activity;
import android.os.Bundle;

/**
 * 保存目标 Activity 及其启动参数。
 */
public final class ActivityLaunchState {
    public Class<? extends Activity> targetActivity;
    public Bundle extras;
    public int flags;
    public int requestCode;
    public int resultCode;
    public boolean finishOnResult;
}
