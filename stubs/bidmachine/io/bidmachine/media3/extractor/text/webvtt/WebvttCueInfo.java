// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A WebVTT cue of its embedded media player, with nothing the program reads; no subtitle is parsed.
package io.bidmachine.media3.extractor.text.webvtt;

public final class WebvttCueInfo {
}
