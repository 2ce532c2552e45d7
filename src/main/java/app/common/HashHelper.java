package app.common;

/** R8-outlined hashCode step of a data class (no library class). */
public final class HashHelper {
    private HashHelper() {}

    /** hashCode step for a Double property: (Double.hashCode(value) + acc) * multiplier. */
    public static int hashDoubleField(double value, int acc, int multiplier) {
        return (Double.hashCode(value) + acc) * multiplier;
    }
}
