package app.hashing;

/** R8-outlined hashCode steps of the data classes (no library class). */
public final class HashUtils {
    private HashUtils() {}

    /** hashCode step for a Long property: (Long.hashCode(value) + acc) * multiplier. */
    public static int hashLong(long value, int acc, int multiplier) {
        return (Long.hashCode(value) + acc) * multiplier;
    }

    /** hashCode step for a String property: (value.hashCode() + acc) * multiplier. */
    public static int hashString(String value, int acc, int multiplier) {
        return (value.hashCode() + acc) * multiplier;
    }
}
