package billing;

/**
 * A billing period of a SKU: a unit and how many of it, e.g. "1m" is one month, "1y" one year.
 */
public final class Period {
    public enum Unit {
        DAY(1, 1 / 30.0), WEEK(7, 7 / 30.0), MONTH(30, 1), YEAR(365, 12), LIFETIME(Integer.MAX_VALUE, 0);

        private final int days;
        /** The unit's length in months, the measure that count() gives. */
        private final double months;

        Unit(int days, double months) {
            this.days = days;
            this.months = months;
        }

        public int days() {
            return days;
        }
    }

    public final Unit unit;
    public final int value;

    public Period(Unit unit, int value) {
        this.unit = unit;
        this.value = value;
    }

    /** The period's length in months: one year gives 12, one month 1. */
    public double count() {
        return value * unit.months;
    }

    /** Parses the config form "1m", "3m", "1y", "1w", "7d"; null when empty or unknown. */
    public static Period parse(String text) {
        if (text == null || text.length() < 2) {
            return null;
        }
        Unit unit;
        switch (Character.toLowerCase(text.charAt(text.length() - 1))) {
            case 'd': unit = Unit.DAY; break;
            case 'w': unit = Unit.WEEK; break;
            case 'm': unit = Unit.MONTH; break;
            case 'y': unit = Unit.YEAR; break;
            default: return null;
        }
        try {
            return new Period(unit, Integer.parseInt(text.substring(0, text.length() - 1)));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
