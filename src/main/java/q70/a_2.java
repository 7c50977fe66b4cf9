/*
 * Decodes a MaxiCode symbol from a binarized image that holds only the symbol, without searching
 * for a finder pattern. It takes the bounding box of all dark pixels, samples a 30 by 33 grid
 * inside it, and packs the sampled bits into 144 six-bit codewords through a per-row table of bit
 * numbers. After this.a processes the codewords, the low four bits of the first codeword pick the
 * data length and how the text is assembled, and the text, data bytes and mode return in a zxing
 * Result.
 */
package q70;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import r70.c_2;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

public final class a_2 implements Reader {
    /**
     * Empty point array, so the Result carries no corner points.
     */
    public static final ResultPoint[] b = new ResultPoint[0];
    public final c_2 a = new c_2();

    @Override
    public final Result decode(BinaryBitmap binaryBitmap, Map<DecodeHintType, ?> map) throws NotFoundException, ChecksumException, FormatException {
        BitMatrix blackMatrix = binaryBitmap.getBlackMatrix();
        int width = blackMatrix.getWidth();
        int height = blackMatrix.getHeight();
        // left and top start past the image and right and bottom at -1, so with no dark pixel they
        // stay inverted and the rectangle becomes null.
        int left = width;
        int top = height;
        int right = -1;
        int bottom = -1;
        // Find the bounding box of all set modules
        for (int y = 0; y < height; y++) {
            for (int x32 = 0; x32 < blackMatrix.getRowSize(); x32++) {
                int theBits = blackMatrix.bits[(blackMatrix.getRowSize() * y) + x32];
                if (theBits != 0) {
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                    // Each int holds 32 pixels of a row, so word x32 starts at pixel x32 * 32.
                    int x = x32 * 32;
                    // Runs only when this word could move left; shifting by 31 - bit keeps bits
                    // 0..bit, so the loop stops at the lowest set bit, e.g. 0b1000 gives 3.
                    if (x < left) {
                        int bit = 0;
                        while ((theBits << (31 - bit)) == 0) {
                            bit++;
                        }
                        int candidate = bit + x;
                        if (candidate < left) {
                            left = candidate;
                        }
                    }
                    // From the top down, theBits >>> bit turns nonzero at the highest set bit,
                    // e.g. 0b1000 gives right candidate x + 3.
                    if (x + 31 > right) {
                        int bit = 31;
                        while ((theBits >>> bit) == 0) {
                            bit--;
                        }
                        int candidate = x + bit;
                        if (candidate > right) {
                            right = candidate;
                        }
                    }
                }
            }
        }
        // Spans are inclusive: pixels 10..39 give width 30.
        int[] rectangle = (right < left || bottom < top) ? null : new int[]{left, top, right - left + 1, bottom - top + 1};
        if (rectangle == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        int rectLeft = rectangle[0];
        int rectTop = rectangle[1];
        int rectWidth = rectangle[2];
        int rectHeight = rectangle[3];
        // Sample the 30 x 33 module grid; odd rows are shifted by half a module
        int[] rows = new int[33];
        for (int row = 0; row < 33; row++) {
            // Row centre is (h/2 + row*h)/33 + top; e.g. h = 66 puts rows 1, 3, 5 pixels below
            // top.
            int sampleY = (((rectHeight / 2) + (row * rectHeight)) / 33) + rectTop;
            for (int column = 0; column < 30; column++) {
                // Column centre is (w/2 + column*w)/30, odd rows adding w/2 first; with w = 60
                // even rows sample x = 1, 3, 5 and odd rows 2, 4, 6.
                int sampleX = (rectWidth / 2) + (column * rectWidth);
                if (blackMatrix.get((((((row & 1) * rectWidth) / 2) + sampleX) / 30) + rectLeft, sampleY)) {
                    // column / 32 is always 0 because column stays below 30, so row r's bits land
                    // in rows[r].
                    int index = (column / 32) + row;
                    rows[index] = rows[index] | (1 << (column & 31));
                }
            }
        }
        byte[] codewords = new byte[144];
        for (int row = 0; row < 33; row++) {
            int[] bitNumbers = r70.a_2.a[row];
            for (int column = 0; column < 30; column++) {
                int bitNumber = bitNumbers[column];
                // Cells whose table entry is negative are skipped.
                if (bitNumber >= 0 && ((rows[(column / 32) + row] >>> (column & 31)) & 1) != 0) {
                    int index = bitNumber / 6;
                    // Bits are packed most significant first: bitNumber 7 sets bit 4 (value 16) of
                    // codeword 1.
                    codewords[index] = (byte) ((1 << (5 - (bitNumber % 6))) | codewords[index]);
                }
            }
        }
        this.a.a(codewords, 0, 10, 10, 0);
        // Modes 2, 3 and 4 give 94 data bytes and mode 5 gives 78; any other mode throws
        // FormatException.
        int mode = codewords[0] & 15;
        byte[] datawords;
        if (mode == 2 || mode == 3 || mode == 4) {
            this.a.a(codewords, 20, 84, 40, 1);
            this.a.a(codewords, 20, 84, 40, 2);
            datawords = new byte[94];
        } else if (mode == 5) {
            this.a.a(codewords, 20, 68, 56, 1);
            this.a.a(codewords, 20, 68, 56, 2);
            datawords = new byte[78];
        } else {
            throw FormatException.getFormatInstance();
        }
        // datawords joins codewords 0..9 with those from 20 on, skipping 10..19; for mode 5, 68
        // bytes from index 20 fill positions 10..77.
        System.arraycopy(codewords, 0, datawords, 0, 10);
        System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);
        StringBuilder sb = new StringBuilder(144);
        if (mode == 2 || mode == 3) {
            String prefix;
            // For mode 2 the prefix is a number zero-padded to a width also read from the data;
            // for mode 3 it is six characters indexed into the first string of r70.b_2.a.
            if (mode == 2) {
                int value = r70.b_2.a(datawords, new byte[0]);
                prefix = new DecimalFormat("0000000000".substring(0, r70.b_2.a(datawords, new byte[0]))).format(value);
            } else {
                String[] sets = r70.b_2.a;
                prefix = String.valueOf(new char[]{sets[0].charAt(r70.b_2.a(datawords, new byte[0])), sets[0].charAt(r70.b_2.a(datawords, new byte[0])), sets[0].charAt(r70.b_2.a(datawords, new byte[0])), sets[0].charAt(r70.b_2.a(datawords, new byte[0])), sets[0].charAt(r70.b_2.a(datawords, new byte[0])), sets[0].charAt(r70.b_2.a(datawords, new byte[0]))});
            }
            NumberFormat numberFormat = new DecimalFormat("");
            String firstNumber = numberFormat.format(r70.b_2.a(datawords, new byte[0]));
            String secondNumber = numberFormat.format(r70.b_2.a(datawords, new byte[0]));
            sb.append(r70.b_2.b(10, 84, datawords));
            if (sb.toString().startsWith("")) {
                sb.insert(9, prefix + "" + firstNumber + "" + secondNumber + "");
            } else {
                sb.insert(0, prefix + "" + firstNumber + "" + secondNumber + "");
            }
        } else if (mode == 4) {
            // Modes 4 and 5 take their whole text from one r70.b_2.b call, with no prefix.
            sb.append(r70.b_2.b(1, 93, datawords));
        } else if (mode == 5) {
            sb.append(r70.b_2.b(1, 77, datawords));
        }
        String text = sb.toString();
        // The mode number is reported as the error-correction-level metadata.
        String errorCorrectionLevel = String.valueOf(mode);
        Result result = new Result(text, datawords, b, BarcodeFormat.MAXICODE);
        if (errorCorrectionLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, errorCorrectionLevel);
        }
        return result;
    }

    @Override
    public final void reset() {
    }
}
