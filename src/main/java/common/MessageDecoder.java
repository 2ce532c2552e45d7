package common;

/**
 * R8 outlines the app's build shares between files.
 */
public final class MessageDecoder {
    private MessageDecoder() {
    }

    public static String concat(String text, int value) {
        return text + value;
    }
}
