/*
 * Implements the activity-result and listener-set event callbacks with empty bodies. It also
 * offers a static lookup of an enum descriptor from the AdcomProto file descriptor by position.
 */
package app.callback;

import androidx.activity.result.ActivityResult;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import app.result.ActivityResultListener;

import com.explorestack.protobuf.adcom.AdcomProto;

/**
 * 【空壳回调监听器】
 * 作用：回调本身不做任何处理
 */
public final class NoOpCallback implements ActivityResultListener, ListenerSet.Event {
    public NoOpCallback() {
    }

    public static Object getEnumDescriptor(int index) {
        // index must be within the descriptor's enum type list, or List.get throws
        // IndexOutOfBoundsException.
        return AdcomProto.getDescriptor().getEnumTypes().get(index);
    }

    @Override
    public void invoke(Object rawListener) {
        // The cast still throws ClassCastException if the listener is not an AnalyticsListener.
        AnalyticsListener listener = (AnalyticsListener) rawListener;
    }

    @Override
    public void onActivityResult(Object rawResult) {
        ActivityResult result = (ActivityResult) rawResult;
    }
}
