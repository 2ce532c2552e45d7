/*
 * Value key pairing a column and a row, which SubtilesFetchCoroutine collects from a tile index;
 * equality and hash cover both ints, and toString prints them as x and y.
 */
package app.map;

import app.hashing.HashUtils;

public final class LocalKey {

    public final int column;
    public final int row;

    public LocalKey(int column, int row) {
        this.column = column;
        this.row = row;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LocalKey)) return false;

        LocalKey localKey = (LocalKey) other;

        if (this.column != localKey.column) return false;
        if (this.row != localKey.row) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Column times 31 plus row, e.g. (2, 5) hashes to 67 and (5, 2) to 157.
        int result = Integer.hashCode(this.column) * 31;
        return Integer.hashCode(this.row) + result;
    }

    @Override
    public final String toString() {
        return HashUtils.appendInt(new StringBuilder("LocalKey(x=").append(this.column).append(", y="), this.row, ')');
    }
}
