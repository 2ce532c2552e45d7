/*
 * Untyped counterpart of TerritoryPolygon: the same four fields, but with raw lists whose element
 * type is not fixed here. equals compares every field by value, and toString names the class and
 * each field.
 */
package app.map;

import app.hashing.HashUtils;


import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TerritoryPolygonRaw {

    public final String territoryId;
    public final String userId;
    public final List outerRing;
    public final List holes;

    public TerritoryPolygonRaw(String id, String userId, List outer, List holes) {
        // Here the two lists are null-checked and the ids are not, the reverse of
        // TerritoryPolygon; both lists are kept by reference.
        Intrinsics.checkNotNullParameter(outer, "outer");
        Intrinsics.checkNotNullParameter(holes, "holes");
        this.territoryId = id;
        this.userId = userId;
        this.outerRing = outer;
        this.holes = holes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TerritoryPolygonRaw)) return false;

        TerritoryPolygonRaw territoryPolygonRaw = (TerritoryPolygonRaw) other;

        if (!Intrinsics.areEqual(this.territoryId, territoryPolygonRaw.territoryId)) return false;
        if (!Intrinsics.areEqual(this.userId, territoryPolygonRaw.userId)) return false;
        if (!Intrinsics.areEqual(this.outerRing, territoryPolygonRaw.outerRing)) return false;
        if (!Intrinsics.areEqual(this.holes, territoryPolygonRaw.holes)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Same 31-multiplier chain as TerritoryPolygon, so a raw and a typed instance with
        // identical contents hash alike, yet equals never matches them because the classes differ.
        int result = this.territoryId.hashCode() * 31;
        result = HashUtils.hashNullableString(this.userId, result, 31);
        result = (this.outerRing.hashCode() + result) * 31;
        return this.holes.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "TerritoryPolygonRaw(id=" + this.territoryId + ", userId=" + this.userId + ", outer=" + this.outerRing + ", holes=" + this.holes + ")";
    }
}
