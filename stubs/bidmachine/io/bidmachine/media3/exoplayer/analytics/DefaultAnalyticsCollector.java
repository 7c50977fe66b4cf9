// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// The embedded media player's steps that hand an analytics event to a listener, with only those
// that the program's holders call; nothing plays, so no listener is told anything.
package io.bidmachine.media3.exoplayer.analytics;

import io.bidmachine.media3.common.text.CueGroup;

public class DefaultAnalyticsCollector {
    // The time of each event of a run, which the collector hands to its listeners with the run's
    // flags (app.dispatch4.CallbackDispatcher); nothing plays, so it stays empty.
    public final android.util.SparseArray<AnalyticsListener.EventTime> eventTimes = new android.util.SparseArray<>();

    public static void Q(AnalyticsListener.EventTime eventTime, io.bidmachine.media3.exoplayer.source.MediaLoadData mediaLoadData, AnalyticsListener listener) {
    }

    public static void z(AnalyticsListener.EventTime eventTime, io.bidmachine.media3.common.AudioAttributes audioAttributes, AnalyticsListener listener) {
    }

    public static void c0(DefaultAnalyticsCollector collector, io.bidmachine.media3.common.Player player, AnalyticsListener listener, io.bidmachine.media3.common.FlagSet flags) {
    }

    public static void C(AnalyticsListener.EventTime eventTime, Exception error, AnalyticsListener listener) {
    }

    // The error step that app.crypto2.CallbackDispatcher runs; nothing plays, so no listener is told.
    public static void h(AnalyticsListener.EventTime eventTime, Exception error, AnalyticsListener listener) {
    }

    public static void p(AnalyticsListener.EventTime eventTime, CueGroup cues, AnalyticsListener listener) {
    }

    public static void q0(AnalyticsListener.EventTime eventTime, int value, AnalyticsListener listener) {
    }

    public static void k0(AnalyticsListener.EventTime eventTime, boolean value, AnalyticsListener listener) {
    }

    public static void o(AnalyticsListener.EventTime eventTime, io.bidmachine.media3.common.Tracks tracks, AnalyticsListener listener) {
    }

    public static void h0(AnalyticsListener.EventTime eventTime, java.util.List list, AnalyticsListener listener) {
    }

    public static void F(AnalyticsListener.EventTime eventTime, io.bidmachine.media3.common.VideoSize videoSize, AnalyticsListener listener) {
    }

    public static void j0(AnalyticsListener.EventTime eventTime, io.bidmachine.media3.common.MediaMetadata metadata, AnalyticsListener listener) {
    }

    public static void Y(AnalyticsListener.EventTime eventTime, io.bidmachine.media3.common.DeviceInfo deviceInfo, AnalyticsListener listener) {
    }

    public static void x(AnalyticsListener.EventTime eventTime, AnalyticsListener listener) {
    }

    public static void o0(AnalyticsListener.EventTime eventTime, io.bidmachine.media3.common.Player.Commands commands, AnalyticsListener listener) {
    }

    public static void s(AnalyticsListener.EventTime eventTime, String value, AnalyticsListener listener) {
    }

    public static void w(AnalyticsListener.EventTime eventTime, String value, AnalyticsListener listener) {
    }

    public static void D(AnalyticsListener.EventTime eventTime, io.bidmachine.media3.common.PlaybackParameters parameters, AnalyticsListener listener) {
    }

    public static void R(AnalyticsListener.EventTime eventTime, io.bidmachine.media3.common.Metadata metadata, AnalyticsListener listener) {
    }

    public static void l(AnalyticsListener.EventTime eventTime, long value, AnalyticsListener listener) {
    }
}
