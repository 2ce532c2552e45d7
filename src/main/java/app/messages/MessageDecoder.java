package app.messages;

/** R8-outlined hashCode step of the data classes (no library class). */
public final class MessageDecoder {
    private MessageDecoder() {}

    /** hashCode step for a Double property: (Double.hashCode(value) + acc) * multiplier. */
    public static int hashDouble(double value, int acc, int multiplier) {
        return (Double.hashCode(value) + acc) * multiplier;
    }
}
