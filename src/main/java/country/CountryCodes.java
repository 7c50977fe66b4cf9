/*
 * Maps a barcode to a two-letter country code by the number in its first three digits. A static
 * block fills two parallel lists, one prefix range and one code per call to add, in ascending
 * order. fromBarcode pads a 12-digit code to 13 digits, parses the first three characters and
 * returns the code of the range that holds that number. Nothing is added after class
 * initialization, so afterwards the lists are only read.
 */
package country;

import java.util.ArrayList;
import java.util.List;

/**
 * Country of the GS1 prefix (first three digits) of an EAN-13 or UPC-A code, as a two-letter ISO
 * code, or null when the prefix names no country.
 */
public final class CountryCodes {
    /**
     * Inclusive [first, last] prefix ranges; entry i belongs to entry i of CODES. The ranges
     * ascend and none overlap, so at most one range holds any prefix; gaps such as 20 to 29 or 140
     * to 299 hold none.
     */
    private static final List<int[]> RANGES = new ArrayList<>();
    private static final List<String> CODES = new ArrayList<>();

    static {
        add(0, 19, "US");
        add(30, 39, "US");
        add(60, 139, "US");
        add(300, 379, "FR");
        add(380, 380, "BG");
        add(383, 383, "SI");
        add(385, 385, "HR");
        add(387, 387, "BA");
        add(400, 440, "DE");
        add(450, 459, "JP");
        add(460, 469, "RU");
        add(471, 471, "TW");
        add(474, 474, "EE");
        add(475, 475, "LV");
        add(476, 476, "AZ");
        add(477, 477, "LT");
        add(478, 478, "UZ");
        add(479, 479, "LK");
        add(480, 480, "PH");
        add(481, 481, "BY");
        add(482, 482, "UA");
        add(484, 484, "MD");
        add(485, 485, "AM");
        add(486, 486, "GE");
        add(487, 487, "KZ");
        add(489, 489, "HK");
        add(490, 499, "JP");
        add(500, 509, "GB");
        add(520, 520, "GR");
        add(528, 528, "LB");
        add(529, 529, "CY");
        add(531, 531, "MK");
        add(535, 535, "MT");
        add(539, 539, "IE");
        add(540, 549, "BE");
        add(560, 560, "PT");
        add(569, 569, "IS");
        add(570, 579, "DK");
        add(590, 590, "PL");
        add(594, 594, "RO");
        add(599, 599, "HU");
        add(600, 601, "ZA");
        add(603, 603, "GH");
        add(608, 608, "BH");
        add(609, 609, "MU");
        add(611, 611, "MA");
        add(613, 613, "DZ");
        add(616, 616, "KE");
        add(618, 618, "CI");
        add(619, 619, "TN");
        add(621, 621, "SY");
        add(622, 622, "EG");
        add(624, 624, "LY");
        add(625, 625, "JO");
        add(626, 626, "IR");
        add(627, 627, "KW");
        add(628, 628, "SA");
        add(629, 629, "AE");
        add(640, 649, "FI");
        add(690, 695, "CN");
        add(700, 709, "NO");
        add(729, 729, "IL");
        add(730, 739, "SE");
        add(740, 740, "GT");
        add(741, 741, "SV");
        add(742, 742, "HN");
        add(743, 743, "NI");
        add(744, 744, "CR");
        add(745, 745, "PA");
        add(746, 746, "DO");
        add(750, 750, "MX");
        add(754, 755, "CA");
        add(759, 759, "VE");
        add(760, 769, "CH");
        add(770, 770, "CO");
        add(773, 773, "UY");
        add(775, 775, "PE");
        add(777, 777, "BO");
        add(779, 779, "AR");
        add(780, 780, "CL");
        add(784, 784, "PY");
        add(786, 786, "EC");
        add(789, 790, "BR");
        add(800, 839, "IT");
        add(840, 849, "ES");
        add(850, 850, "CU");
        add(858, 858, "SK");
        add(859, 859, "CZ");
        add(860, 860, "RS");
        add(865, 865, "MN");
        add(867, 867, "KP");
        add(868, 869, "TR");
        add(870, 879, "NL");
        add(880, 880, "KR");
        add(885, 885, "TH");
        add(888, 888, "SG");
        add(890, 890, "IN");
        add(893, 893, "VN");
        add(896, 896, "PK");
        add(899, 899, "ID");
        add(900, 919, "AT");
        add(930, 939, "AU");
        add(940, 949, "NZ");
        add(955, 955, "MY");
        add(958, 958, "MO");
    }

    /**
     * Never instantiated; the class is used only through its static fromBarcode.
     */
    private CountryCodes() {
    }

    /**
     * Appends to both lists together, which keeps them index-aligned; called only from the static
     * block.
     */
    private static void add(int first, int last, String code) {
        RANGES.add(new int[]{first, last});
        CODES.add(code);
    }

    public static String fromBarcode(String barcode) {
        if (barcode == null) {
            return null;
        }
        // A UPC-A code is an EAN-13 code with a leading zero.
        String digits = barcode.length() == 12 ? "0" + barcode : barcode;
        // A code of fewer than three characters has no prefix to read.
        if (digits.length() < 3) {
            return null;
        }
        int prefix;
        try {
            // Example: "5012345678900" gives 501, inside 500..509, so "GB"; the 12-digit
            // "036000291452" becomes "0036000291452" and gives 3, inside 0..19, so "US". A letter
            // among the first three characters, as in "AB1", throws here and the method returns
            // null.
            prefix = Integer.parseInt(digits.substring(0, 3));
        } catch (NumberFormatException e) {
            return null;
        }
        // Linear scan in list order; since the ranges don't overlap, the first hit is the only
        // one.
        for (int i = 0; i < RANGES.size(); i++) {
            int[] range = RANGES.get(i);
            if (prefix >= range[0] && prefix <= range[1]) {
                return CODES.get(i);
            }
        }
        // A prefix that falls in a gap, such as 200, names no country.
        return null;
    }
}
