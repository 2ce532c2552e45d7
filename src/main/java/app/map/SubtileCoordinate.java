/*
 * Identifies one subtile by its parent tile plus x and y indices inside it; TileFetchCoroutine
 * turns these into request path segments. equals compares all three parts, the tile through its
 * own equals, and toString labels the tile as components.
 */
package app.map;

import app.hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SubtileCoordinate {

    public final TileCoordinate tile;
    public final int subtileX;
    public final int subtileY;

    public SubtileCoordinate(TileCoordinate tile, int subtileX, int subtileY) {
        this.tile = tile;
        this.subtileX = subtileX;
        this.subtileY = subtileY;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SubtileCoordinate)) return false;

        SubtileCoordinate subtileCoordinate = (SubtileCoordinate) other;

        if (!Intrinsics.areEqual(this.tile, subtileCoordinate.tile)) return false;
        if (this.subtileX != subtileCoordinate.subtileX) return false;
        if (this.subtileY != subtileCoordinate.subtileY) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Folds tile, subtileX and subtileY in that order with multiplier 31, so swapping x and y
        // usually changes the hash; tile must be non-null here.
        int result = this.tile.hashCode() * 31;
        result = HashUtils.hashInt(this.subtileX, result, 31);
        return Integer.hashCode(this.subtileY) + result;
    }

    @Override
    public final String toString() {
        return HashUtils.appendInt(new StringBuilder("SubtileCoordinate(components=").append(this.tile).append(", x=").append(this.subtileX)
                .append(", y="), this.subtileY, ')');
    }
}
