/*
 * Gives Java callers entry points into navigation-compose that javac cannot reach by name. These
 * are a private provider, NavHost overloads that are synthetic for Java, and the internal content
 * lambdas of the dialog and composable destinations. Handles are resolved through Lowered when
 * NavigationCalls initializes. Each bridge passes the Composer and mask ints through, so the
 * library sees the call exactly as a compiled call site would make it.
 */
package app.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavGraph;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.DialogNavigator;
import androidx.navigation.compose.NavBackStackEntryProviderKt;
import androidx.navigation.compose.NavHostKt;
import java.lang.invoke.MethodHandle;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/** Lowered-call bridges to navigation-compose 2.8.5 (see Material3Calls). */
public final class NavigationCalls {
    private NavigationCalls() {}

    /**
     * findPrivate is needed because the provider is private in its file class. The extension
     * receiver becomes the first JVM parameter, and the signature ends with a single $changed and
     * no $default mask.
     */
    private static final MethodHandle SAVEABLE_STATE_PROVIDER = Lowered.findPrivate(NavBackStackEntryProviderKt.class,
        "SaveableStateProvider", void.class, SaveableStateHolder.class, Function2.class, Composer.class, int.class);

    /** The private SaveableStateHolder.SaveableStateProvider(content) of NavBackStackEntryProvider.kt. */
    public static void SaveableStateProvider(SaveableStateHolder holder, Function2 content, Composer composer, int changed) {
        try {
            // The raw Function2 content and the typed holder match the handle's parameter types
            // exactly, as invokeExact requires.
            SAVEABLE_STATE_PROVIDER.invokeExact(holder, content, composer, changed);
        } catch (Throwable t) {
            throw Lowered.rethrow(t);
        }
    }

    // The 2.7 NavHost overloads are hidden (synthetic) in 2.8: javac cannot name them.
    private static final MethodHandle NAV_HOST = Lowered.find(NavHostKt.class, "NavHost", void.class,
        NavHostController.class, String.class, Modifier.class, Alignment.class, String.class, Function1.class,
        Function1.class, Function1.class, Function1.class, Function1.class, Composer.class, int.class, int.class);
    /**
     * Both handles share the JVM name NavHost, so findStatic tells them apart only by the exact
     * MethodType. They differ in the String route versus the NavGraph, and the graph form has no
     * route or builder.
     */
    private static final MethodHandle NAV_HOST_GRAPH = Lowered.find(NavHostKt.class, "NavHost", void.class,
        NavHostController.class, NavGraph.class, Modifier.class, Alignment.class, Function1.class, Function1.class,
        Function1.class, Function1.class, Composer.class, int.class, int.class);

    /** NavHost(navController, startDestination, modifier, contentAlignment, route, 4 transitions, builder) (2.7 overload). */
    @SuppressWarnings("rawtypes")
    public static void NavHost(NavHostController navController, String startDestination, Modifier modifier,
            Alignment contentAlignment, String route, Function1 enter, Function1 exit, Function1 popEnter,
            Function1 popExit, Function1 builder, Composer composer, int changed, int defaults) {
        try {
            // A null route or transition is only replaced by the library's default when the
            // matching bit in defaults is set.
            NAV_HOST.invokeExact(navController, startDestination, modifier, contentAlignment, route, enter, exit,
                popEnter, popExit, builder, composer, changed, defaults);
        } catch (Throwable t) {
            throw Lowered.rethrow(t);
        }
    }

    /** NavHost(navController, graph, modifier, contentAlignment, 4 transitions) (2.7 overload). */
    @SuppressWarnings("rawtypes")
    public static void NavHost(NavHostController navController, NavGraph graph, Modifier modifier,
            Alignment contentAlignment, Function1 enter, Function1 exit, Function1 popEnter, Function1 popExit,
            Composer composer, int changed, int defaults) {
        try {
            // Same pass-through as above, with four transitions and no builder, since the graph is
            // already built.
            NAV_HOST_GRAPH.invokeExact(navController, graph, modifier, contentAlignment, enter, exit, popEnter, popExit,
                composer, changed, defaults);
        } catch (Throwable t) {
            throw Lowered.rethrow(t);
        }
    }

    /** NavBackStackEntry.LocalOwnersProvider(saveableStateHolder, content): the entry's owners and saveable state. */
    public static void LocalOwnersProvider(NavBackStackEntry entry, SaveableStateHolder holder, Function2 content, Composer composer, int changed) {
        // This provider is public, so it is called directly without a handle.
        NavBackStackEntryProviderKt.LocalOwnersProvider(entry, holder, content, composer, changed);
    }

    /** A dialog destination's (internal) content(entry). */
    public static void dialogContent(DialogNavigator.Destination destination, NavBackStackEntry entry, Composer composer, int changed) {
        ((Function3) destination.getContent$navigation_compose_release()).invoke(entry, composer, changed);
    }

    /** A composable destination's (internal) content(animatedContentScope, entry). */
    public static void composableContent(ComposeNavigator.Destination destination, Object scope, NavBackStackEntry entry, Composer composer, int changed) {
        ((Function4) destination.getContent$navigation_compose_release()).invoke(scope, entry, composer, changed);
    }
}
