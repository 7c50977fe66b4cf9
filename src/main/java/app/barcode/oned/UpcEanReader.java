package app.barcode.oned;

import com.google.zxing.FormatException;

/**
 * The UPC/EAN check-digit test of the manual barcode input (ZXing's UPCEANReader keeps it package
 * private). The last digit must equal the check digit of the digits before it.
 */
public final class UpcEanReader {

    /** False for an empty string; a character other than a digit throws FormatException. */
    public static boolean checkStandardUpcEanChecksum(CharSequence s) throws FormatException {
        int length = s.length();
        if (length == 0) {
            return false;
        }
        int check = Character.digit(s.charAt(length - 1), 10);
        return getStandardUpcEanChecksum(s.subSequence(0, length - 1)) == check;
    }

    /** Digits at odd places from the right count three times, the others once. */
    public static int getStandardUpcEanChecksum(CharSequence s) throws FormatException {
        int length = s.length();
        int sum = 0;
        for (int i = length - 1; i >= 0; i -= 2) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += digit;
        }
        sum *= 3;
        for (int i = length - 2; i >= 0; i -= 2) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += digit;
        }
        return (1000 - sum) % 10;
    }
}
