/*
 * Static helpers turn a bit stream into text, with one helper each for numeric, alphanumeric,
 * byte, Kanji and GB2312 segments. Each gets a segment's character count, reads fixed-width groups
 * from bs via b(n) and appends the decoded characters to a StringBuilder the caller owns, so calls
 * for consecutive segments build one string. A failed bs.a() width check, an out-of-range value or
 * an unsupported charset throws nk.g_2.a(). The byte helper also chooses a charset, from an ECI, a
 * hint or its own byte statistics, and records the raw bytes.
 */
package qrcode;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Hashtable;

public final class BitStreamDecoder {
    /**
     * Holds 45 entries. Indexes 0-9 are the digits, so numeric decoding uses the same lookup.
     */
    public static final char[] ALPHANUMERIC_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:".toCharArray();

    public static void decodeAlphanumericSegment(tk.c_2 bs, StringBuilder sb, int count, boolean fc1InEffect) throws nk.g_2 {
        // Start of this segment's text, so the fc1InEffect pass below touches only what this call
        // appends.
        int pos = sb.length();
        while (count > 1) {
            if (bs.a() < 11) {
                throw nk.g_2.a();
            }
            // Each 11-bit group gives two characters, value / 45 and value % 45. Example: 779
            // gives 17 ('H') and 14 ('E').
            int value = bs.b(11);
            sb.append(toAlphanumericChar(value / 45));
            sb.append(toAlphanumericChar(value % 45));
            count -= 2;
        }
        if (count == 1) {
            if (bs.a() < 6) {
                throw nk.g_2.a();
            }
            // An odd final character takes 6 bits.
            sb.append(toAlphanumericChar(bs.b(6)));
        }
        if (fc1InEffect) {
            // Within this segment, a doubled '%' collapses to one '%' and a lone '%' becomes char
            // 29. Example: "%%%" ends as '%' followed by char 29, because the loop moves past the
            // kept '%'.
            for (int i = pos; i < sb.length(); i++) {
                if (sb.charAt(i) == '%') {
                    if (i < sb.length() - 1 && sb.charAt(i + 1) == '%') {
                        sb.deleteCharAt(i + 1);
                    } else {
                        sb.setCharAt(i, (char) 29);
                    }
                }
            }
        }
    }

    public static void decodeByteSegment(tk.c_2 bs, StringBuilder result, int count, tk.d_2 currentCharacterSetECI, ArrayList<byte[]> byteSegments, Hashtable hints) throws nk.g_2 {
        String encoding;
        // The whole segment must fit: count bytes need count * 8 bits, checked once before any
        // read.
        if (count * 8 > bs.a()) {
            throw nk.g_2.a();
        }
        byte[] readBytes = new byte[count];
        for (int i = 0; i < count; i++) {
            readBytes[i] = (byte) bs.b(8);
        }
        // Charset order: the ECI's name if one is given, else the CHARACTER_SET hint, else a guess
        // from the bytes.
        if (currentCharacterSetECI == null) {
            if (hints != null && hints.containsKey(nk.d_2.CHARACTER_SET)) {
                encoding = hints.get(nk.d_2.CHARACTER_SET).toString();
            } else {
                // Guess the character set from the byte statistics
                boolean hasUtf8Bom = count > 3 && readBytes[0] == -17 && readBytes[1] == -69 && readBytes[2] == -65;
                boolean canBeIso88591 = true;
                boolean canBeShiftJis = true;
                boolean canBeUtf8 = true;
                int utf8BytesLeft = 0;
                int sjisBytesLeft = 0;
                int utf2BytesChars = 0;
                int utf3BytesChars = 0;
                int utf4BytesChars = 0;
                int sjisMaxKatakanaWordLength = 0;
                int sjisMaxDoubleBytesWordLength = 0;
                int sjisKatakanaChars = 0;
                int isoHighOther = 0;
                int sjisCurDoubleBytesWordLength = 0;
                int sjisCurKatakanaWordLength = 0;
                // One pass tracks three candidates at once and stops early once all three are
                // ruled out.
                for (int i = 0; i < count && (canBeIso88591 || canBeShiftJis || canBeUtf8); i++) {
                    int value = readBytes[i] & 255;
                    if (canBeUtf8) {
                        // UTF-8: lead bytes set utf8BytesLeft from their high bits and count 2-,
                        // 3- or 4-byte characters. Each byte inside a sequence must have its top
                        // bit set. A byte starting with bits 10 outside a sequence, or with five
                        // leading ones, rules UTF-8 out.
                        if (utf8BytesLeft > 0) {
                            if ((value & 128) == 0) {
                                canBeUtf8 = false;
                            } else {
                                utf8BytesLeft--;
                            }
                        } else if ((value & 128) != 0) {
                            if ((value & 64) == 0) {
                                canBeUtf8 = false;
                            } else {
                                utf8BytesLeft++;
                                if ((value & 32) == 0) {
                                    utf2BytesChars++;
                                } else {
                                    utf8BytesLeft++;
                                    if ((value & 16) == 0) {
                                        utf3BytesChars++;
                                    } else {
                                        utf8BytesLeft++;
                                        if ((value & 8) == 0) {
                                            utf4BytesChars++;
                                        } else {
                                            canBeUtf8 = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (canBeIso88591) {
                        // ISO-8859-1: any byte from 128 to 159 rules it out. Bytes 160..191, 215
                        // and 247 are counted in isoHighOther.
                        if (value > 127 && value < 160) {
                            canBeIso88591 = false;
                        } else if (value > 159 && (value < 192 || value == 215 || value == 247)) {
                            isoHighOther++;
                        }
                    }
                    if (canBeShiftJis) {
                        // Shift_JIS: a pending trail byte must be 64..252 and not 127. A lead byte
                        // of 128, 160 or above 239 rules it out. Bytes 161..223 extend a
                        // single-byte run, other bytes above 127 start a two-byte pair, and bytes
                        // up to 127 reset both runs.
                        if (sjisBytesLeft > 0) {
                            if (value < 64 || value == 127 || value > 252) {
                                canBeShiftJis = false;
                            } else {
                                sjisBytesLeft--;
                            }
                        } else if (value == 128 || value == 160 || value > 239) {
                            canBeShiftJis = false;
                        } else if (value > 160 && value < 224) {
                            sjisKatakanaChars++;
                            sjisCurDoubleBytesWordLength = 0;
                            sjisCurKatakanaWordLength++;
                            if (sjisCurKatakanaWordLength > sjisMaxKatakanaWordLength) {
                                sjisMaxKatakanaWordLength = sjisCurKatakanaWordLength;
                            }
                        } else if (value > 127) {
                            sjisBytesLeft++;
                            sjisCurKatakanaWordLength = 0;
                            sjisCurDoubleBytesWordLength++;
                            if (sjisCurDoubleBytesWordLength > sjisMaxDoubleBytesWordLength) {
                                sjisMaxDoubleBytesWordLength = sjisCurDoubleBytesWordLength;
                            }
                        } else {
                            sjisCurKatakanaWordLength = 0;
                            sjisCurDoubleBytesWordLength = 0;
                        }
                    }
                }
                // A multi-byte sequence still open at the end rules out that charset.
                if (canBeUtf8 && utf8BytesLeft > 0) {
                    canBeUtf8 = false;
                }
                if (canBeShiftJis && sjisBytesLeft > 0) {
                    canBeShiftJis = false;
                }
                // Example: bytes 0x41 0x42 stay valid for all three but contain no multi-byte
                // UTF-8 character and no runs. They reach the ISO/SJIS branch, where isoHighOther
                // is 0, so ISO8859_1 is chosen unless tk.i_2.b is set.
                if (canBeUtf8 && (hasUtf8Bom || utf2BytesChars + utf3BytesChars + utf4BytesChars > 0)) {
                    encoding = "UTF8";
                } else if (canBeShiftJis && (tk.i_2.b || sjisMaxKatakanaWordLength >= 3 || sjisMaxDoubleBytesWordLength >= 3)) {
                    encoding = "SJIS";
                } else if (canBeIso88591 && canBeShiftJis) {
                    // SJIS wins this tie when there are exactly two single-byte-range bytes
                    // forming one run, or when isoHighOther covers at least a tenth of the bytes.
                    // Example: 10 bytes with one 0xB0 give 1 * 10 >= 10, so SJIS.
                    encoding = (sjisMaxKatakanaWordLength == 2 && sjisKatakanaChars == 2) || isoHighOther * 10 >= count ? "SJIS" : "ISO8859_1";
                } else if (canBeIso88591) {
                    encoding = "ISO8859_1";
                } else if (canBeShiftJis) {
                    encoding = "SJIS";
                } else {
                    encoding = canBeUtf8 ? "UTF8" : tk.i_2.a;
                }
            }
        } else {
            encoding = currentCharacterSetECI.name();
        }
        try {
            result.append(new String(readBytes, encoding));
            // Bytes are recorded only after the String is built, so a charset failure adds nothing
            // to result or byteSegments.
            byteSegments.add(readBytes);
        } catch (UnsupportedEncodingException e) {
            throw nk.g_2.a();
        }
    }

    public static void decodeGB2312Segment(tk.c_2 bs, StringBuilder buffer, int count) throws nk.g_2 {
        // All count characters are checked up front at 13 bits each.
        if (count * 13 > bs.a()) {
            throw nk.g_2.a();
        }
        byte[] bytes = new byte[count * 2];
        int offset = 0;
        while (count > 0) {
            int value = bs.b(13);
            // Each value splits into value / 96 and value % 96 and then gets one of two offsets.
            // Example: 0 gives 41377, stored as bytes 0xA1 0xA1, while 960 gives 2560, takes the
            // second offset and becomes 45217.
            int assembled = ((value / 96) << 8) | (value % 96);
            if (assembled < 2560) {
                assembled += 41377;
            } else {
                assembled += 42657;
            }
            bytes[offset] = (byte) ((assembled >> 8) & 0xFF);
            bytes[offset + 1] = (byte) (assembled & 0xFF);
            offset += 2;
            count--;
        }
        try {
            // All pairs are decoded in one call, so a JVM without GB2312 fails the whole segment.
            buffer.append(new String(bytes, "GB2312"));
        } catch (UnsupportedEncodingException uee) {
            throw nk.g_2.a();
        }
    }

    public static void decodeKanjiSegment(tk.c_2 bs, StringBuilder buffer, int count) throws nk.g_2 {
        if (count * 13 > bs.a()) {
            throw nk.g_2.a();
        }
        byte[] bytes = new byte[count * 2];
        int offset = 0;
        while (count > 0) {
            int value = bs.b(13);
            // Same scheme with divisor 192 and offset 33088 below 7936, else 49472. Example: value
            // 0 gives 33088, bytes 0x81 0x40.
            int assembled = ((value / 192) << 8) | (value % 192);
            if (assembled < 7936) {
                assembled += 33088;
            } else {
                assembled += 49472;
            }
            // The casts keep only the low 8 bits, so no mask is needed here.
            bytes[offset] = (byte) (assembled >> 8);
            bytes[offset + 1] = (byte) assembled;
            offset += 2;
            count--;
        }
        try {
            buffer.append(new String(bytes, "SJIS"));
        } catch (UnsupportedEncodingException uee) {
            throw nk.g_2.a();
        }
    }

    public static void decodeNumericSegment(tk.c_2 bs, StringBuilder result, int count) throws nk.g_2 {
        // Three digits per 10 bits, e.g. 123 appends '1', '2', '3'. A group of 1000 or more cannot
        // be three digits and is rejected.
        while (count >= 3) {
            if (bs.a() < 10) {
                throw nk.g_2.a();
            }
            int threeDigits = bs.b(10);
            if (threeDigits >= 1000) {
                throw nk.g_2.a();
            }
            // Uses the alphanumeric table because indexes 0-9 map to '0'-'9'.
            result.append(toAlphanumericChar(threeDigits / 100));
            result.append(toAlphanumericChar((threeDigits / 10) % 10));
            result.append(toAlphanumericChar(threeDigits % 10));
            count -= 3;
        }
        // A two-digit remainder takes 7 bits with a maximum of 99; a one-digit remainder takes 4
        // bits with a maximum of 9.
        if (count == 2) {
            if (bs.a() < 7) {
                throw nk.g_2.a();
            }
            int twoDigits = bs.b(7);
            if (twoDigits >= 100) {
                throw nk.g_2.a();
            }
            result.append(toAlphanumericChar(twoDigits / 10));
            result.append(toAlphanumericChar(twoDigits % 10));
            return;
        }
        if (count == 1) {
            if (bs.a() < 4) {
                throw nk.g_2.a();
            }
            int digit = bs.b(4);
            if (digit >= 10) {
                throw nk.g_2.a();
            }
            result.append(toAlphanumericChar(digit));
        }
    }

    /**
     * Maps a table index to its character; an index of 45 or more throws instead of overrunning
     * the array.
     */
    public static char toAlphanumericChar(int i) throws nk.g_2 {
        if (i >= ALPHANUMERIC_CHARS.length) {
            throw nk.g_2.a();
        }
        return ALPHANUMERIC_CHARS[i];
    }
}
