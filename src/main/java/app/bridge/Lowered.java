/*
 * Supplies the lookup and rethrow plumbing that every bridge class uses. find, findPrivate and
 * findConstructor resolve one JVM member by its exact name and MethodType. They turn any
 * ReflectiveOperationException into a LinkageError. When they run in a bridge's static
 * initializer, a missing member fails that class's initialisation at once. rethrow lets the
 * bridges pass on whatever a MethodHandle invocation throws, without wrapping it or declaring it.
 */
package app.bridge;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Helpers for the lowered-call bridges: finding a composable's JVM method by its exact (possibly
 * mangled) JVM name, and rethrowing what a MethodHandle throws.
 *
 * Composables with value-class parameters (Color, Dp, TextUnit, ...) have mangled JVM names such as
 * {@code Text--4IGK_g}; javac cannot name them, so their bridges call them through a MethodHandle
 * looked up here once (class initialisation fails fast if the library changed the signature).
 */
public final class Lowered {
    private Lowered() {}

    public static MethodHandle find(Class<?> owner, String jvmName, Class<?> ret, Class<?>... params) {
        try {
            // publicLookup only reaches public members of public classes. This is why private
            // targets go through findPrivate or findConstructor instead.
            return MethodHandles.publicLookup().findStatic(owner, jvmName, MethodType.methodType(ret, params));
        } catch (ReflectiveOperationException e) {
            // LinkageError is an Error. A static initializer therefore passes it on as is rather
            // than wrapping it in ExceptionInInitializerError, and the failing owner and signature
            // stay in the message.
            throw new LinkageError("lowered-call bridge: " + owner.getName() + "." + jvmName
                + MethodType.methodType(ret, params) + " not found in this library version", e);
        }
    }

    /**
     * The constructor of a library class that the library keeps private (a Kotlin private class or a
     * compiled lambda), looked up by its exact JVM name and parameter types. Classpath classes share
     * unnamed modules, which open every package, so a private lookup in the class is allowed.
     */
    public static MethodHandle findConstructor(String className, Class<?>... params) {
        try {
            // Passing false for initialize loads the class without running its static initializer.
            // Finding the constructor therefore has no side effects on the library class.
            Class<?> owner = Class.forName(className, false, Lowered.class.getClassLoader());
            // asType widens the return from the concrete class to Object. Callers can then use
            // invokeExact with an Object result without naming a class they cannot see.
            return MethodHandles.privateLookupIn(owner, MethodHandles.lookup())
                .findConstructor(owner, MethodType.methodType(void.class, params))
                .asType(MethodType.methodType(Object.class, params));
        } catch (ReflectiveOperationException e) {
            throw new LinkageError("lowered-call bridge: " + className + MethodType.methodType(void.class, params)
                + " not found in this library version", e);
        }
    }

    /**
     * A private static library method (a Kotlin private composable) by its exact JVM name and type, through a
     * private lookup in its class (allowed as for findConstructor).
     */
    public static MethodHandle findPrivate(Class<?> owner, String jvmName, Class<?> ret, Class<?>... params) {
        try {
            return MethodHandles.privateLookupIn(owner, MethodHandles.lookup())
                .findStatic(owner, jvmName, MethodType.methodType(ret, params));
        } catch (ReflectiveOperationException e) {
            throw new LinkageError("lowered-call bridge: " + owner.getName() + "." + jvmName
                + MethodType.methodType(ret, params) + " not found in this library version", e);
        }
    }

    /** Rethrows t unchanged (checked or not); declared to return so callers can write 'throw rethrow(t)'. */
    public static RuntimeException rethrow(Throwable t) {
        // The type argument RuntimeException erases to Throwable inside sneaky. The cast there
        // checks nothing and t leaves as it is, while javac sees no checked exception to declare.
        // The return below is never reached.
        Lowered.<RuntimeException>sneaky(t);
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
