/*
 * flatten starts from the pattern text and passes it through each filler of parameterFillers in
 * list order. Each filler swaps every occurrence of its own placeholder string for its part of the
 * line. Matching is plain string replacement, so every filler must carry the exact placeholder
 * text that the pattern contains, such as "{d}".
 */
package logformat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Turns one log line into text after a pattern such as "{d} {l}/{t}: {m}": each {name} of the
 * pattern has its filler (date, level, tag, message) that replaces it.
 */
public final class PatternFlattener {
    /** A {name} of the pattern; group 1 is the name. */
    public static final Pattern parameterPattern = Pattern.compile("\\{([^{}]*)\\}");

    public String pattern = "{d} {l}/{t}: {m}";
    public List<ParameterFiller> parameterFillers;

    public CharSequence flatten(long timeMillis, int logLevel, String tag, String message) {
        String text = pattern;
        // A null list returns the pattern unchanged, braces included.
        if (parameterFillers != null) {
            for (ParameterFiller filler : parameterFillers) {
                // Order matters when a filled-in value contains another filler's placeholder. If
                // the message filler runs before the tag filler, a message such as "got {t}" has
                // its "{t}" replaced by the tag too.
                text = filler.fill(text, timeMillis, logLevel, tag, message);
            }
        }
        return text;
    }

    /** Replaces its placeholder in the text with its part of the line. */
    public abstract static class ParameterFiller {
        /**
         * The exact text that is replaced, such as "{l}". String.replace swaps every occurrence,
         * not only the first.
         */
        public final String placeholder;

        public ParameterFiller(String placeholder) {
            this.placeholder = placeholder;
        }

        public abstract String fill(String text, long timeMillis, int logLevel, String tag, String message);
    }

    public static final class DateFiller extends ParameterFiller {
        public final String datePattern;
        /**
         * SimpleDateFormat can't be shared between threads, so each thread builds its own on first
         * use. Because initialValue runs lazily, datePattern is already set by the constructor by
         * then. Locale.US keeps month and day names independent of the device locale.
         */
        private final ThreadLocal<SimpleDateFormat> format = new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat(datePattern, Locale.US);
            }
        };

        public DateFiller(String placeholder, String datePattern) {
            super(placeholder);
            this.datePattern = datePattern;
        }

        @Override
        public String fill(String text, long timeMillis, int logLevel, String tag, String message) {
            // timeMillis is read as epoch milliseconds and formatted in the default time zone.
            return text.replace(placeholder, format.get().format(new Date(timeMillis)));
        }
    }

    public static final class LevelFiller extends ParameterFiller {
        /** true: the whole name (DEBUG); false: its first letter (D). */
        public final boolean useLongName;

        public LevelFiller(String placeholder, boolean useLongName) {
            super(placeholder);
            this.useLongName = useLongName;
        }

        @Override
        public String fill(String text, long timeMillis, int logLevel, String tag, String message) {
            String name;
            // The levels follow android.util.Log, from 2 (VERBOSE) to 6 (ERROR). Values below 2
            // clamp to VERBOSE, and values above 6, such as 7, clamp to ERROR.
            switch (logLevel) {
                case 2: name = "VERBOSE"; break;
                case 3: name = "DEBUG"; break;
                case 4: name = "INFO"; break;
                case 5: name = "WARN"; break;
                case 6: name = "ERROR"; break;
                default: name = logLevel < 2 ? "VERBOSE" : "ERROR"; break;
            }
            // The short form is the first letter: a DEBUG line turns "{l}/{t}" into "D/LogSystem"
            // with the default tag.
            return text.replace(placeholder, useLongName ? name : name.substring(0, 1));
        }
    }

    public static final class TagFiller extends ParameterFiller {
        public TagFiller(String placeholder) {
            super(placeholder);
        }

        @Override
        public String fill(String text, long timeMillis, int logLevel, String tag, String message) {
            // String.valueOf turns a null tag into the text "null", so replace gets no null
            // argument.
            return text.replace(placeholder, String.valueOf(tag));
        }
    }

    public static final class MessageFiller extends ParameterFiller {
        public MessageFiller(String placeholder) {
            super(placeholder);
        }

        @Override
        public String fill(String text, long timeMillis, int logLevel, String tag, String message) {
            return text.replace(placeholder, String.valueOf(message));
        }
    }
}
