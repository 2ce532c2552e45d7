package util;

/** R8-outlined hashCode/toString steps of TileCoordinate (no library class). */
public final class HashUtils {
    private HashUtils() {}

    /** hashCode step for a nullable String property: (hash(value) + acc) * multiplier, hash(null) = 0. */
    public static int combine(String value, int acc, int multiplier) {
        return ((value == null ? 0 : value.hashCode()) + acc) * multiplier;
    }

    /** toString tail: sb.append(value).append(last).toString(). */
    public static String appendClosing(StringBuilder sb, String value, char last) {
        return sb.append(value).append(last).toString();
    }
}
