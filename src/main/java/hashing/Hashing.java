package hashing;

/** R8 outline of a data class's hashCode step for a nullable String. */
public final class Hashing {
    private Hashing() {}

    /** (hash(value) + acc) * multiplier, hash(null) = 0. */
    public static int combine(String value, int acc, int multiplier) {
        return ((value == null ? 0 : value.hashCode()) + acc) * multiplier;
    }
}
