package maps.wrapper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzas;

/**
 * Map callback stub holding the OnMapReadyCallback given at construction.
 */
public final class MapObjectHolder extends zzas {
    public final OnMapReadyCallback wrappedObject;

    public MapObjectHolder(OnMapReadyCallback wrappedObject) {
        this.wrappedObject = wrappedObject;
    }

    // The stub's callback: the map side hands its delegate over once the map is ready.
    @Override
    public final void zzb(IGoogleMapDelegate map) {
        wrappedObject.onMapReady(new GoogleMap(map));
    }
}
