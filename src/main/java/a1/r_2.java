package a1;

/** R8-outlined hashCode steps of the data classes (no library class). */
public final class r_2 {
    private r_2() {}

    /** hashCode step for a Double property: (acc + Double.hashCode(value)) * multiplier. */
    public static int a(double value, int acc, int multiplier) {
        return (acc + Double.hashCode(value)) * multiplier;
    }

    /** hashCode step for an Int property: (acc + Integer.hashCode(value)) * multiplier. */
    public static int b(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    /** R8's placeholder body of a merged lambda's unused kind: takes the argument (the caller then throws). */
    public static void B(Object value) {
    }
}
