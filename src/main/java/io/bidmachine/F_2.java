/*
 * Builds a device connection record from the given connection type plus the VPN and proxy status
 * read through DeviceUtils, then sets it on one of two kinds of device builder. Both public build
 * overloads go through the private helper, so each call reads the VPN and proxy status again
 * instead of reusing an earlier record.
 */
package io.bidmachine;

import androidx.annotation.NonNull;

import com.explorestack.protobuf.adcom.ConnectionType;
import com.explorestack.protobuf.adcom.Context;

import io.bidmachine.protobuf.sdk.Device;
import io.bidmachine.utils.DeviceUtils;

public final class F_2 {

    @NonNull
    private Context.Device.Connection buildConnection(@NonNull android.content.Context context, @NonNull ConnectionType connectionType) {
        Context.Device.Connection.Builder connectionBuilder = Context.Device.Connection.newBuilder();
        connectionBuilder.setType(connectionType);
        connectionBuilder.setVpn(DeviceUtils.getVpnStatus(context));
        connectionBuilder.setProxy(DeviceUtils.getProxyStatus(context));
        return connectionBuilder.build();
    }

    public void build(@NonNull android.content.Context context, @NonNull Context.Device.Builder builder, @NonNull ConnectionType connectionType) {
        builder.setConnection(buildConnection(context, connectionType));
    }

    /**
     * Sets the same connection record as the overload above, but on the SDK's own Device builder
     * instead of the adcom Context.Device builder.
     */
    public void build(@NonNull android.content.Context context, @NonNull Device.Builder builder, @NonNull ConnectionType connectionType) {
        builder.setConnection(buildConnection(context, connectionType));
    }
}
