/*
 * Implements the l_2 reader interface for Aztec symbols by building a qk.a_2 detector over
 * bitmap.a() and passing each AztecDecodeResult it returns to a fresh pk.a_2 decoder. Detection
 * with the flag false and true share one detector, so the second pass reuses its setup. The
 * decoder's fields feed an n_2 result tagged AZTEC, with byte segments and error-correction level
 * attached as metadata only when present. reset() keeps no state.
 */
package app.aztec;

import java.util.Hashtable;
import java.util.List;

import nk.b_2;
import nk.d_2;
import nk.g_2;
import nk.j_2;
import nk.l_2;
import nk.n_2;
import nk.o_2;
import nk.p_2;
import nk.q_2;

import tk.e_2;

public final class AztecReader implements l_2 {
    @Override // nk.l_2
    public final void reset() {
    }

    // Tries a normal detection first and a mirrored one if that fails; the first failure is reported.
    @Override // nk.l_2
    public final n_2 a(b_2 bitmap, Hashtable hashtable) throws j_2, g_2 {
        j_2 firstNotFound;
        g_2 firstFormatError;
        qk.a_2 detector = new qk.a_2(bitmap.a());
        p_2[] resultPoints = null;
        e_2 decoderResult = null;
        try {
            AztecDecodeResult detected = detector.a(false);
            p_2[] resultPoints2 = detected.points;
            decoderResult = new pk.a_2().a(detected);
            firstFormatError = null;
            resultPoints = resultPoints2;
            firstNotFound = null;
        } catch (j_2 e) {
            firstNotFound = e;
            firstFormatError = null;
        } catch (g_2 e2) {
            firstFormatError = e2;
            firstNotFound = null;
        }
        // decoderResult is still null only when a catch block ran, or the decoder returned null,
        // so a successful first pass skips the retry.
        if (decoderResult == null) {
            try {
                AztecDecodeResult detectedAgain = detector.a(true);
                resultPoints = detectedAgain.points;
                decoderResult = new pk.a_2().a(detectedAgain);
            } catch (j_2 | g_2 e3) {
                // At most one saved exception is non-null. Both are null only if the first decode
                // returned null without throwing, and then the retry's own e3 is rethrown.
                if (firstNotFound != null) {
                    throw firstNotFound;
                }
                if (firstFormatError != null) {
                    throw firstFormatError;
                }
                throw e3;
            }
        }
        q_2 callback;
        // Skipped when the hints table is null or has no callback. Each located point is reported
        // in array order, and resultPoints is always set by whichever pass succeeded.
        if (hashtable != null && (callback = (q_2) hashtable.get(d_2.NEED_RESULT_POINT_CALLBACK)) != null) {
            for (p_2 resultPoint : resultPoints) {
                callback.a(resultPoint);
            }
        }
        System.currentTimeMillis();
        n_2 result = new n_2(decoderResult.b, decoderResult.a, resultPoints, nk.a_2.AZTEC, 0);
        List list = decoderResult.c;
        // A null list or level is left off the result rather than stored as null metadata.
        if (list != null) {
            result.b(o_2.BYTE_SEGMENTS, list);
        }
        String str = decoderResult.d;
        if (str != null) {
            result.b(o_2.ERROR_CORRECTION_LEVEL, str);
        }
        return result;
    }
}
