package androidx.fragment.app;

/**
 * A listener the app hands to a Google Maps callback stub (maps.wrapper.FragmentWrapper); the
 * app's build merged it under this name and which map listener it is is not known.
 */
public interface f_2 {
}
