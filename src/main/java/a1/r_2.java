package a1;

/** R8 outline (no library class). */
public final class r_2 {
    private r_2() {}

    /** R8's placeholder body of a merged lambda's unused kind: takes the argument (the caller then throws). */
    public static void B(Object value) {
    }
}
