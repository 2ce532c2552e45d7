/*
 * Static helpers called from other Java code: a text-and-int concatenation and two checks that
 * stop on a null view. The private constructor keeps the class from being instantiated.
 */
package common;

/**
 * R8-outlined helpers that the decompiled Java calls (no library has them): each is the exact
 * code that was inlined.
 */
public final class Outlines {
    private Outlines() {}

    /** String concatenation outline: text + value. */
    public static String concat(String text, int value) {
        // For example, concat("Item ", 3) gives "Item 3", and a null text gives "null3".
        return text + value;
    }

    /** The null check R8 left of DragBehavior's down handling (canDragView(view)). */
    public static void checkDownView(android.view.View view) {
        // A null view throws NullPointerException here; any other view passes with no effect.
        java.util.Objects.requireNonNull(view);
    }

    /** The null check R8 left of DragBehavior's move/fling handling. */
    public static void checkMoveView(android.view.View view) {
        java.util.Objects.requireNonNull(view);
    }

    /** R8's placeholder body of a merged lambda's unused kind: takes the argument (the caller then throws). */
    public static void unusedKind(Object value) {
    }
}
