package m7;

/** R8-outlined hashCode and toString steps of the data classes (no library class). */
public final class k_2 {
    private k_2() {}

    /** hashCode step for a Long property: (acc + Long.hashCode(value)) * multiplier. */
    public static int b(long value, int acc, int multiplier) {
        return (acc + Long.hashCode(value)) * multiplier;
    }

    /** hashCode step for a String property: (acc + value.hashCode()) * multiplier. */
    public static int c(String value, int acc, int multiplier) {
        return (acc + value.hashCode()) * multiplier;
    }

    /** toString tail: sb.append(value).append(last).toString(). */
    public static String j(StringBuilder sb, String value, char last) {
        return sb.append(value).append(last).toString();
    }

    /** toString tail: sb.append(value).append(last).toString(). */
    public static String l(StringBuilder sb, Object value, char last) {
        return sb.append(value).append(last).toString();
    }

    /** toString tail: sb.append(value).append(last).toString(). */
    public static String m(StringBuilder sb, boolean value, char last) {
        return sb.append(value).append(last).toString();
    }
}
