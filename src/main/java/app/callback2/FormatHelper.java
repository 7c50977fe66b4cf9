/*
 * Gathers static helpers that map small integer codes to fixed bytes, bit sizes, channel counts
 * and header names, plus arithmetic and string utilities, beside one class implementing many
 * callback interfaces at once. As in ActionRouter, a final kind set at construction drives the
 * switches: fromBundle rebuilds MediaMetadata for kind 0 and a StarRating for any other kind, and
 * create picks between two Firebase registrars. Most other interface methods ignore kind and do
 * one fixed thing. The EventTime constructors store none of their arguments.
 */
package app.callback2;

import android.net.Uri;
import android.os.Bundle;

import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

import com.explorestack.protobuf.CodedOutputStream;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.internal.FeatureManager;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.extractor.metadata.id3.Id3Decoder;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.exoplayer.analytics.PlayerId;
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecInfo;
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecUtil;
import io.bidmachine.media3.exoplayer.source.chunk.ChunkExtractor;
import io.bidmachine.media3.exoplayer.source.chunk.MediaParserChunkExtractor;
import io.bidmachine.media3.extractor.TrackOutput;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class FormatHelper implements Bundleable.Creator, ListenerSet.Event, app.components.RequestCallback, observer.Observable.Notification, Id3Decoder.FramePredicate, FeatureManager.Callback, gating.Gate.Check, Executable, MediaCodecUtil.ScoreProvider, Consumer, ChunkExtractor.Factory, dialogs.AlertDialog2.OnConfirmListener {
    // Selects which of the shared callback behaviours this instance performs.
    public final int kind;

    public FormatHelper(int i) {
        this.kind = i;
    }

    /**
     * Codes 1 to 10 each map to one fixed byte; any other code throws NullPointerException via
     * throw null, and getByte and matchesByte inherit that, so matchesByte cannot test an unknown
     * code.
     */
    public static byte codeToByte(int subtype) {
        if (subtype == 1) {
            return (byte) 115;
        }
        if (subtype == 2) {
            return (byte) 114;
        }
        if (subtype == 3) {
            return (byte) 116;
        }
        if (subtype == 4) {
            return (byte) 117;
        }
        if (subtype == 5) {
            return (byte) 118;
        }
        if (subtype == 6) {
            return (byte) 119;
        }
        if (subtype == 7) {
            return (byte) 120;
        }
        if (subtype == 8) {
            return (byte) 121;
        }
        if (subtype == 9) {
            return (byte) 122;
        }
        if (subtype == 10) {
            return (byte) 123;
        }
        throw null;
    }

    public static int keyBitsByLevel(int logLevel) {
        // The conditional's type is Integer, so codes 1, 2 and 3 give 16, 24 and 32, and any other
        // code unboxes null and throws NullPointerException.
        return logLevel != 1 ? logLevel != 2 ? logLevel != 3 ? null : 32 : 24 : 16;
    }

    public static final byte getByte(int i) {
        return codeToByte(i);
    }

    public static int keyBitsByIndex(int algorithmIndex) {
        // Same mapping, and the same NullPointerException outside 1 to 3, as keyBitsByLevel.
        return algorithmIndex != 1 ? algorithmIndex != 2 ? algorithmIndex != 3 ? null : 32 : 24 : 16;
    }

    public static int channelCount(int channelMode) {
        // Codes 1 to 3 return themselves; anything else unboxes null and throws
        // NullPointerException.
        return channelMode != 1 ? channelMode != 2 ? channelMode != 3 ? null : 3 : 2 : 1;
    }

    public static final boolean matchesByte(byte other, int subtype) {
        return codeToByte(subtype) == other;
    }

    public static int sampleBits(int sampleSizeCode) {
        // Codes 1, 2 and 3 give 8, 12 and 16 bits; other codes throw NullPointerException.
        if (sampleSizeCode == 1) {
            return 8;
        }
        if (sampleSizeCode == 2) {
            return 12;
        }
        if (sampleSizeCode == 3) {
            return 16;
        }
        throw null;
    }

    public static float lerp(float start, float f6, float f9, float f10) {
        // start 5, f6 1, f9 2, f10 3 gives (5 - 1) * 2 + 3 = 11.
        return ((start - f6) * f9) + f10;
    }

    public static int computeHeaderSize(int header, int i2, int i4, int i6) {
        // Adds the three sizes to the varint byte count of header read as unsigned 32-bit: header
        // 300 needs 2 bytes, so (300, 1, 2, 3) gives 8, and any negative header counts as 5 bytes.
        return CodedOutputStream.computeUInt32SizeNoTag(header) + i2 + i4 + i6;
    }

    public static long currentTimeMillis() {
        // Wall-clock milliseconds since the epoch, which can jump when the device clock changes.
        return new Date().getTime();
    }

    public static docscan.ScannerOptions buildFromBuilder(int retryCode, docscan.ScannerOptions.Builder builder) {
        // builder is changed in place: a config built from retryCode is set on it before build, so
        // a reused builder keeps that config.
        zzar zzar = new zzar();
        zzar.zza(retryCode);
        builder.setConfig(zzar.zzb());
        return builder.build();
    }

    public static String substringTrimmed(int first, int last, String sql) {
        // Drops last characters from the front and first from the end: "abcdef" with first 1 and
        // last 2 gives "cde"; counts summing to the length give "", and negative counts or a sum
        // past the length throw StringIndexOutOfBoundsException.
        return sql.substring(last, sql.length() - first);
    }

    public static String appendLongAndChar(StringBuilder builder, long value, char suffix) {
        // Appends to the given builder and returns its whole contents: a builder holding "id="
        // with 42 and ';' returns "id=42;".
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static void setParcelableArgument(String key, ProgressDialogFragment.Parameter parameter, ProgressDialogFragment progressDialogFragment) {
        // A fresh Bundle holding only this key replaces any arguments the fragment had.
        Bundle bundle = new Bundle();
        bundle.putParcelable(key, parameter);
        progressDialogFragment.setArguments(bundle);
    }

    public static void putNewEntry(String str, String str2, HashMap eventsToProperties) {
        // str2 is the key and str the wrapped value, reversed from the parameter order; an
        // existing entry under str2 is replaced.
        eventsToProperties.put(str2, new values.TextValue(str));
    }

    public static int remainingAfterMultiply(int value, int other, int delta, int amount) {
        // value 2, other 3, delta 4, amount 30 gives 30 - 4 * 5 = 10; products beyond the int
        // range wrap.
        return amount - (delta * (value + other));
    }

    public static String headerTypeName(int headerType) {
        // Codes 1 to 10 give fixed names; any other code returns the text "null" rather than
        // throwing, unlike codeToByte.
        switch (headerType) {
            case 1:
                return "MainHeader";
            case 2:
                return "MarkHeader";
            case 3:
                return "FileHeader";
            case 4:
                return "CommHeader";
            case 5:
                return "AvHeader";
            case 6:
                return "SubHeader";
            case 7:
                return "ProtectHeader";
            case 8:
                return "SignHeader";
            case 9:
                return "NewSubHeader";
            case 10:
                return "EndArcHeader";
            default:
                return "null";
        }
    }

    @Override // io.bidmachine.Executable
    public void execute(Object params) {
        ((AdProcessCallback) params).processExpired();
    }

    @Override // io.bidmachine.media3.common.util.Consumer
    public void accept(Object obj) {
        io.bidmachine.media3.exoplayer.source.l_2.a(obj);
    }

    @Override // app.components.RequestCallback
    public Object create(app.components.ExecutorRequest request) {
        // Kind 6 delegates to the sessions registrar; every other kind, 0 and the EventTime kinds
        // included, delegates to the transport registrar.
        switch (this.kind) {
            case 6:
                return FirebaseSessionsRegistrar.f(request);
            default:
                return TransportRegistrar.a(request);
        }
    }

    @Override
    public boolean isAllowed(String appId, boolean z8) {
        // Allows every app id whatever the flag; evaluate below likewise rejects every input.
        return true;
    }

    @Override // MediaCodecUtil.ScoreProvider
    public int getScore(Object obj) {
        return MediaCodecUtil.a((MediaCodecInfo) obj);
    }

    @Override
    public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        return false;
    }

    @Override // Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 0:
                // Kind 0 copies each MediaMetadata field found in the bundle into a builder; text
                // fields and extras read as null when their key is absent.
                MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder();
                metadataBuilder.title = bundle.getCharSequence(MediaMetadata.FIELD_TITLE);
                metadataBuilder.artist = bundle.getCharSequence(MediaMetadata.FIELD_ARTIST);
                metadataBuilder.albumTitle = bundle.getCharSequence(MediaMetadata.FIELD_ALBUM_TITLE);
                metadataBuilder.albumArtist = bundle.getCharSequence(MediaMetadata.FIELD_ALBUM_ARTIST);
                metadataBuilder.displayTitle = bundle.getCharSequence(MediaMetadata.FIELD_DISPLAY_TITLE);
                metadataBuilder.subtitle = bundle.getCharSequence(MediaMetadata.FIELD_SUBTITLE);
                metadataBuilder.description = bundle.getCharSequence(MediaMetadata.FIELD_DESCRIPTION);
                byte[] byteArray = bundle.getByteArray(MediaMetadata.FIELD_ARTWORK_DATA);
                // Read only when the key exists, so a missing type stays null instead of becoming
                // 0.
                Integer valueOf = bundle.containsKey(MediaMetadata.FIELD_ARTWORK_DATA_TYPE) ? Integer.valueOf(bundle.getInt(MediaMetadata.FIELD_ARTWORK_DATA_TYPE)) : null;
                // Cloned, so later writes to the bundle's array do not reach the built metadata.
                byte[] bArrClone = byteArray == null ? null : byteArray.clone();
                metadataBuilder.artworkData = bArrClone;
                metadataBuilder.artworkDataType = valueOf;
                metadataBuilder.artworkUri = (Uri) bundle.getParcelable(MediaMetadata.FIELD_ARTWORK_URI);
                metadataBuilder.writer = bundle.getCharSequence(MediaMetadata.FIELD_WRITER);
                metadataBuilder.composer = bundle.getCharSequence(MediaMetadata.FIELD_COMPOSER);
                metadataBuilder.conductor = bundle.getCharSequence(MediaMetadata.FIELD_CONDUCTOR);
                metadataBuilder.genre = bundle.getCharSequence(MediaMetadata.FIELD_GENRE);
                metadataBuilder.compilation = bundle.getCharSequence(MediaMetadata.FIELD_COMPILATION);
                metadataBuilder.station = bundle.getCharSequence(MediaMetadata.FIELD_STATION);
                metadataBuilder.extras = bundle.getBundle(MediaMetadata.FIELD_EXTRAS);
                // A rating is decoded only when its key exists and holds a non-null nested bundle;
                // otherwise it stays unset.
                if (bundle.containsKey(MediaMetadata.FIELD_USER_RATING)) {
                    Bundle bundle2 = bundle.getBundle(MediaMetadata.FIELD_USER_RATING);
                    if (bundle2 != null) {
                        metadataBuilder.userRating = (BundleFieldKeys) BundleFieldKeys.creator.fromBundle(bundle2);
                    }
                }
                if (bundle.containsKey(MediaMetadata.FIELD_OVERALL_RATING)) {
                    Bundle bundle3 = bundle.getBundle(MediaMetadata.FIELD_OVERALL_RATING);
                    if (bundle3 != null) {
                        metadataBuilder.overallRating = (BundleFieldKeys) BundleFieldKeys.creator.fromBundle(bundle3);
                    }
                }
                // Each numeric and boolean field below follows the same rule: a missing key leaves
                // the builder field null rather than 0 or false.
                if (bundle.containsKey(MediaMetadata.FIELD_TRACK_NUMBER)) {
                    metadataBuilder.trackNumber = Integer.valueOf(bundle.getInt(MediaMetadata.FIELD_TRACK_NUMBER));
                }
                if (bundle.containsKey(MediaMetadata.FIELD_TOTAL_TRACK_COUNT)) {
                    metadataBuilder.totalTrackCount = Integer.valueOf(bundle.getInt(MediaMetadata.FIELD_TOTAL_TRACK_COUNT));
                }
                if (bundle.containsKey(MediaMetadata.FIELD_FOLDER_TYPE)) {
                    metadataBuilder.folderType = Integer.valueOf(bundle.getInt(MediaMetadata.FIELD_FOLDER_TYPE));
                }
                if (bundle.containsKey(MediaMetadata.FIELD_IS_BROWSABLE)) {
                    metadataBuilder.isBrowsable = Boolean.valueOf(bundle.getBoolean(MediaMetadata.FIELD_IS_BROWSABLE));
                }
                if (bundle.containsKey(MediaMetadata.FIELD_IS_PLAYABLE)) {
                    metadataBuilder.isPlayable = Boolean.valueOf(bundle.getBoolean(MediaMetadata.FIELD_IS_PLAYABLE));
                }
                if (bundle.containsKey(MediaMetadata.FIELD_RECORDING_YEAR)) {
                    metadataBuilder.recordingYear = Integer.valueOf(bundle.getInt(MediaMetadata.FIELD_RECORDING_YEAR));
                }
                if (bundle.containsKey(MediaMetadata.FIELD_RECORDING_MONTH)) {
                    metadataBuilder.recordingMonth = Integer.valueOf(bundle.getInt(MediaMetadata.FIELD_RECORDING_MONTH));
                }
                if (bundle.containsKey(MediaMetadata.FIELD_RECORDING_DAY)) {
                    metadataBuilder.recordingDay = Integer.valueOf(bundle.getInt(MediaMetadata.FIELD_RECORDING_DAY));
                }
                if (bundle.containsKey(MediaMetadata.FIELD_RELEASE_YEAR)) {
                    metadataBuilder.releaseYear = Integer.valueOf(bundle.getInt(MediaMetadata.FIELD_RELEASE_YEAR));
                }
                if (bundle.containsKey(MediaMetadata.FIELD_RELEASE_MONTH)) {
                    metadataBuilder.releaseMonth = Integer.valueOf(bundle.getInt(MediaMetadata.FIELD_RELEASE_MONTH));
                }
                if (bundle.containsKey(MediaMetadata.FIELD_RELEASE_DAY)) {
                    metadataBuilder.releaseDay = Integer.valueOf(bundle.getInt(MediaMetadata.FIELD_RELEASE_DAY));
                }
                if (bundle.containsKey(MediaMetadata.FIELD_DISC_NUMBER)) {
                    metadataBuilder.discNumber = Integer.valueOf(bundle.getInt(MediaMetadata.FIELD_DISC_NUMBER));
                }
                if (bundle.containsKey(MediaMetadata.FIELD_TOTAL_DISC_COUNT)) {
                    metadataBuilder.totalDiscCount = Integer.valueOf(bundle.getInt(MediaMetadata.FIELD_TOTAL_DISC_COUNT));
                }
                if (bundle.containsKey(MediaMetadata.FIELD_MEDIA_TYPE)) {
                    metadataBuilder.mediaType = Integer.valueOf(bundle.getInt(MediaMetadata.FIELD_MEDIA_TYPE));
                }
                return new MediaMetadata(metadataBuilder);
            default:
                // Other kinds decode a StarRating and require the stored rating type under
                // keyIndex to be 2; another type, or a missing one read as -1, fails the check
                // before anything else is read.
                app.common.Assertions.checkArgument(bundle.getInt(BundleFieldKeys.keyIndex, -1) == 2);
                // Max stars falls back to 5, and a rating of -1, also the default when absent,
                // means unrated: no rating gives StarRating(5), while 3.5 gives StarRating(5,
                // 3.5f).
                int i = bundle.getInt(StarRating.FIELD_MAX_STARS, 5);
                float f6 = bundle.getFloat(StarRating.FIELD_RATING, -1.0f);
                return f6 == -1.0f ? new StarRating(i) : new StarRating(i, f6);
        }
    }

    @Override // io.bidmachine.media3.exoplayer.source.chunk.ChunkExtractor.Factory
    public ChunkExtractor createProgressiveMediaExtractor(int primaryTrackType, Format primaryTrackFormat, boolean enableEventMessageTrack, List closedCaptionFormats, TrackOutput playerEmsgTrackOutput, PlayerId playerId) {
        // Passes every argument through unchanged.
        return MediaParserChunkExtractor.a(primaryTrackType, primaryTrackFormat, enableEventMessageTrack, closedCaptionFormats, playerEmsgTrackOutput, playerId);
    }

    @Override // observer.Observable.Notification
    public void dispatch(observer.Observable.Observer listener, observer.Observable observable) {
        // Calls onReset without the observable, unlike ActionRouter.dispatch, which hands the
        // observable to onNotify.
        listener.onReset();
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public void onCompleted(boolean z8) {
        // Does nothing when the feature is off; MetadataIndexer.enable does nothing while
        // CrashShieldHandler reports the indexer as crashing.
        if (z8) {
            MetadataIndexer.enable();
        }
    }

    @Override // io.bidmachine.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        AnalyticsListener listener = (AnalyticsListener) obj;
        // Every kind only checks the listener for null through getClass before returning.
        switch (this.kind) {
            case 2:
                listener.getClass();
                return;
            case 3:
                listener.getClass();
                return;
            case 4:
                listener.getClass();
                return;
            default:
                listener.getClass();
                return;
        }
    }

    @Override // dialogs.AlertDialog2.OnConfirmListener
    public void onConfirm(dialogs.AlertDialog2 alertDialog2) {
        // Confirming just cancels the dialog that reported it.
        alertDialog2.cancel();
    }

    public FormatHelper(int i, long j, AnalyticsListener.EventTime eventTime) {
        // Kind 4 selects case 4 in invoke whatever numbers are passed.
        this.kind = 4;
    }

    public FormatHelper(AnalyticsListener.EventTime eventTime) {
        // Kind 5 falls to the default branch of invoke, fromBundle and create.
        this.kind = 5;
    }

    public FormatHelper(AnalyticsListener.EventTime eventTime, Object obj, int i) {
        // i becomes the kind directly; eventTime and obj are not stored.
        this.kind = i;
    }
}
