/*
 * Builds a Connection message from a given connection type plus the device's current VPN and proxy
 * status, and sets it on one of two device builders. Both public overloads share the private
 * helper, so the two protobuf device models receive identical connection data.
 */
package io.bidmachine;

import androidx.annotation.NonNull;

import com.explorestack.protobuf.adcom.ConnectionType;
import com.explorestack.protobuf.adcom.Context;

import io.bidmachine.protobuf.sdk.Device;
import io.bidmachine.utils.DeviceUtils;

public final class p1_2 {
    @NonNull
    private Context.Device.Connection buildConnection(@NonNull android.content.Context context, @NonNull ConnectionType connectionType) {
        Context.Device.Connection.Builder newBuilder = Context.Device.Connection.newBuilder();
        newBuilder.setType(connectionType);
        // VPN and proxy status are queried from DeviceUtils on each call and are not cached here.
        newBuilder.setVpn(DeviceUtils.getVpnStatus(context));
        newBuilder.setProxy(DeviceUtils.getProxyStatus(context));
        return newBuilder.build();
    }

    public void build(@NonNull android.content.Context context, @NonNull Context.Device.Builder builder, @NonNull ConnectionType connectionType) {
        builder.setConnection(buildConnection(context, connectionType));
    }

    public void build(@NonNull android.content.Context context, @NonNull Device.Builder builder, @NonNull ConnectionType connectionType) {
        builder.setConnection(buildConnection(context, connectionType));
    }
}
