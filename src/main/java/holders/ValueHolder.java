/*
 * Immutable pair of an int kind and an untyped value. Readers can tell what the value holds only
 * by its kind, so any cast of value has to agree with kind.
 */
package holders;

/**
 * play-services-maps' CameraUpdate and Projection as the app's build merged them (both have
 * package-private constructors): the remote object each wraps (a camera update's IObjectWrapper,
 * a projection's delegate), tagged by kind.
 */
public final class ValueHolder {
    public final int kind;
    public final Object value;

    public ValueHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
