/*
 * Static helpers that build hashCode and toString step by step. Each hash step adds a property's
 * hash to the running accumulator and multiplies, and the result feeds the next step's acc. For
 * example, hashInt(5, 0, 31) gives 155, then hashString("a", 155, 31) gives (97 + 155) * 31 =
 * 7812. Overflow wraps silently in int arithmetic. The append helpers finish a StringBuilder with
 * one value and a closing character and return its text, leaving the builder mutated.
 */
package app.hashing;

/** R8-outlined hashCode and toString steps of the data classes (no library class). */
public final class HashUtils {
    /**
     * The private constructor means the class is used only through its static methods.
     */
    private HashUtils() {}

    /** hashCode step for a Long property: (Long.hashCode(value) + acc) * multiplier. */
    public static int hashLong(long value, int acc, int multiplier) {
        // Long.hashCode folds the two halves as value ^ (value >>> 32) cast to int, so 1L << 32
        // hashes to 1.
        return (Long.hashCode(value) + acc) * multiplier;
    }

    /** hashCode step for a String property: (value.hashCode() + acc) * multiplier. */
    public static int hashString(String value, int acc, int multiplier) {
        // A null value throws NullPointerException; hashNullableString handles nullable
        // properties.
        return (value.hashCode() + acc) * multiplier;
    }

    /** hashCode step for a nullable String property: (hash(value) + acc) * multiplier, hash(null) = 0. */
    public static int hashNullableString(String value, int acc, int multiplier) {
        return ((value == null ? 0 : value.hashCode()) + acc) * multiplier;
    }

    /** hashCode step for a Double property: (Double.hashCode(value) + acc) * multiplier. */
    public static int hashDouble(double value, int acc, int multiplier) {
        // Double.hashCode works on the bit pattern, so 0.0 and -0.0 hash differently.
        return (Double.hashCode(value) + acc) * multiplier;
    }

    /** hashCode step for a Float property: (Float.hashCode(value) + acc) * multiplier. */
    public static int hashFloat(float value, int acc, int multiplier) {
        return (Float.hashCode(value) + acc) * multiplier;
    }

    /** hashCode step for an Int property: (Integer.hashCode(value) + acc) * multiplier. */
    public static int hashInt(int value, int acc, int multiplier) {
        return (Integer.hashCode(value) + acc) * multiplier;
    }

    /** toString tail: sb.append(value).append(last).toString(). */
    public static String appendString(StringBuilder sb, String value, char last) {
        // A null value is appended as the text null.
        return sb.append(value).append(last).toString();
    }

    /** toString tail: sb.append(value).append(last).toString(). */
    public static String appendObject(StringBuilder sb, Object value, char last) {
        return sb.append(value).append(last).toString();
    }

    /** toString tail: sb.append(value).append(last).toString(). */
    public static String appendBoolean(StringBuilder sb, boolean value, char last) {
        return sb.append(value).append(last).toString();
    }

    /** toString tail: sb.append(value).append(last).toString(). */
    public static String appendInt(StringBuilder sb, int value, char last) {
        return sb.append(value).append(last).toString();
    }

    /** toString tail: sb.append(value).append(last).toString(). */
    public static String appendFloat(StringBuilder sb, float value, char last) {
        return sb.append(value).append(last).toString();
    }
}
