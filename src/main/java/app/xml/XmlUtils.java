/*
 * Holds two string helpers. escape replaces the five XML special characters with entity
 * references, and XmlNode applies it to text and attribute values. interleave merges two strings
 * character by character.
 */
package app.xml;

public final class XmlUtils {
    /**
     * Null returns null. Text with nothing to escape returns the same instance, and "a<b" becomes
     * "a&lt;b".
     */
    public static final String escape(String text) {
        String replacement;
        if (text == null) {
            return null;
        }
        StringBuffer stringBuffer = new StringBuffer();
        int length = text.length();
        char[] chars = new char[length];
        text.getChars(0, length, chars, 0);
        // start marks the first character not yet copied into the buffer.
        int start = 0;
        String lastReplacement = null;
        for (int index = 0; index < length; index++) {
            switch (chars[index]) {
                case '\"':
                    replacement = "&quot;";
                    break;
                case '&':
                    replacement = "&amp;";
                    break;
                case '\'':
                    replacement = "&apos;";
                    break;
                case '<':
                    replacement = "&lt;";
                    break;
                case '>':
                    replacement = "&gt;";
                    break;
                default:
                    replacement = null;
                    break;
            }
            if (replacement != null) {
                // Copies the unescaped run before the special character; for "a&b" at index 1 this
                // appends "a", then "&amp;", and moves start to 2.
                stringBuffer.append(chars, start, index - start);
                stringBuffer.append(replacement);
                start = index + 1;
                lastReplacement = replacement;
            }
        }
        if (lastReplacement == null) {
            return text;
        }
        // Copies the tail after the last special character, which for "a&b" appends "b" to give
        // "a&amp;b".
        stringBuffer.append(chars, start, length - start);
        return stringBuffer.toString();
    }

    public static String interleave(String s1, String s2) {
        // s1 must be the same length as s2 or exactly one longer, and a null argument throws
        // NullPointerException.
        int difference = s1.length() - s2.length();

        if (difference >= 0 && difference <= 1) {
            StringBuilder result = new StringBuilder(s1.length() + s2.length());

            // Worked example: "abc" and "de" give a, d, b, e, c, which is "adbec"; the extra last
            // character of s1 has no partner.
            for (int i = 0; i < s1.length(); i++) {
                result.append(s1.charAt(i));
                if (s2.length() > i) {
                    result.append(s2.charAt(i));
                }
            }

            return result.toString();
        }

        // Any other length difference ends here; for example, "a" with "bc" has difference -1.
        throw new IllegalArgumentException("Invalid input received");
    }
}
