package app.text;

/** R8-outlined hashCode and toString steps of the data classes (no library class). */
public final class StringHelper {
    private StringHelper() {}

    /** hashCode step for a Float property: (Float.hashCode(value) + acc) * multiplier. */
    public static int hashFloatField(float value, int acc, int multiplier) {
        return (Float.hashCode(value) + acc) * multiplier;
    }

    /** hashCode step for a Long property: (Long.hashCode(value) + acc) * multiplier. */
    public static int hashLongField(long value, int acc, int multiplier) {
        return (Long.hashCode(value) + acc) * multiplier;
    }

    /** toString tail: sb.append(value).append(last).toString(). */
    public static String appendFloatField(StringBuilder sb, float value, char last) {
        return sb.append(value).append(last).toString();
    }

    /** toString tail: sb.append(value).append(last).toString(). */
    public static String appendStringField(StringBuilder sb, String value, char last) {
        return sb.append(value).append(last).toString();
    }
}
