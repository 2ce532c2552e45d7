package maps.wrapper;

import callbacks.ReadyListener;

import mapinternal.MapCallbackStub;

/**
 * Map callback stub holding the ReadyListener given at construction.
 */
public final class MapObjectHolder extends MapCallbackStub {
    public final ReadyListener wrappedObject;

    public MapObjectHolder(ReadyListener wrappedObject) {
        this.wrappedObject = wrappedObject;
    }
}
