/*
 * Immutable value for one territory: an id, an owning user id, an outer ring of LatLng points and
 * a list of hole rings. equals and hashCode cover all four fields and compare the lists element by
 * element, so two polygons with the same points in the same order are equal.
 */
package app.map;

import app.hashing.HashUtils;


import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.maps.model.LatLng;

public final class TerritoryPolygon {

    public final String territoryId;
    public final String userId;
    public final List<LatLng> outerRing;
    public final List<List<LatLng>> holes;

    public TerritoryPolygon(String id, String userId, List<LatLng> outer, ArrayList<List<LatLng>> holes) {
        // Only the two ids are null-checked; outer and holes are stored as the caller's own list
        // objects.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.territoryId = id;
        this.userId = userId;
        this.outerRing = outer;
        this.holes = holes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TerritoryPolygon)) return false;

        TerritoryPolygon territoryPolygon = (TerritoryPolygon) other;

        if (!Intrinsics.areEqual(this.territoryId, territoryPolygon.territoryId)) return false;
        if (!Intrinsics.areEqual(this.userId, territoryPolygon.userId)) return false;
        if (!Intrinsics.areEqual(this.outerRing, territoryPolygon.outerRing)) return false;
        if (!Intrinsics.areEqual(this.holes, territoryPolygon.holes)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the id and folds in userId, the outer ring and the holes with multiplier 31;
        // since lists hash by content, changing a stored list afterwards changes the hash.
        int result = this.territoryId.hashCode() * 31;
        result = HashUtils.hashNullableString(this.userId, result, 31);
        result = (this.outerRing.hashCode() + result) * 31;
        return this.holes.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "TerritoryPolygon(id=" + this.territoryId + ", userId=" + this.userId + ", outer=" + this.outerRing + ", holes=" + this.holes + ")";
    }
}
