/*
 * Immutable key made of four strings (sportId, latBand10, lonBand10 and tile1deg), with equality
 * and hashing over all four fields, so two instances with the same four strings act as one hash
 * key.
 */
package app.map;

import app.hashing.HashUtils;


import kotlin.jvm.internal.Intrinsics;

public final class TileCoordinate {

    public final String lonBand10;
    public final String tile1deg;
    public final String latBand10;
    public final String sportId;

    public TileCoordinate(String sportId, String latBand10, String lonBand10, String tile1deg) {
        this.sportId = sportId;
        this.latBand10 = latBand10;
        this.lonBand10 = lonBand10;
        this.tile1deg = tile1deg;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TileCoordinate)) return false;
        TileCoordinate c = (TileCoordinate) other;
        if (!Intrinsics.areEqual(this.sportId, c.sportId)) return false;
        if (!Intrinsics.areEqual(this.latBand10, c.latBand10)) return false;
        if (!Intrinsics.areEqual(this.lonBand10, c.lonBand10)) return false;
        if (!Intrinsics.areEqual(this.tile1deg, c.tile1deg)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // sportId and tile1deg are dereferenced directly, so hashing needs both to be non-null,
        // although equals accepts null in any field. The two band fields go through
        // HashUtils.hashNullableString together with the running value and 31.
        int result = sportId.hashCode() * 31;
        result = HashUtils.hashNullableString(latBand10, result, 31);
        result = HashUtils.hashNullableString(lonBand10, result, 31);
        // tile1deg's hash is added last, with no further multiply.
        result = result + tile1deg.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The printed prefix is TileCoordinateComponents rather than the class name, so search
        // logs for that text.
        sb.append("TileCoordinateComponents(sportId=");
        sb.append(sportId);
        sb.append(", latBand10=");
        sb.append(latBand10);
        sb.append(", lonBand10=");
        sb.append(lonBand10);
        sb.append(", tile1deg=");
        return HashUtils.appendString(sb, tile1deg, ')');
    }
}
