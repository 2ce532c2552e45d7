package common;

/**
 * R8-outlined helpers that the decompiled Java calls (no library has them): each is the exact
 * expression the Kotlin compiler emitted in a data class's hashCode()/toString().
 */
public final class MessageDecoder {
    private MessageDecoder() {}

    /** hashCode step for a Double property: (acc + Double.hashCode(value)) * multiplier. */
    public static int combineDouble(double value, int acc, int multiplier) {
        return (acc + Double.hashCode(value)) * multiplier;
    }

    /** toString tail: sb.append(value).append(last).toString(). */
    public static String appendIntAndClose(StringBuilder sb, int value, char last) {
        return sb.append(value).append(last).toString();
    }

    /** hashCode step for an Int property: (Integer.hashCode(value) + acc) * multiplier. */
    public static int hashStep(int value, int acc, int multiplier) {
        return (Integer.hashCode(value) + acc) * multiplier;
    }

    /** String concatenation outline: text + value. */
    public static String concat(String text, int value) {
        return text + value;
    }

    /** The null check R8 left of DragBehavior's down handling (canDragView(view)). */
    public static void checkDownView(android.view.View view) {
        java.util.Objects.requireNonNull(view);
    }

    /** The null check R8 left of DragBehavior's move/fling handling. */
    public static void checkMoveView(android.view.View view) {
        java.util.Objects.requireNonNull(view);
    }
}
