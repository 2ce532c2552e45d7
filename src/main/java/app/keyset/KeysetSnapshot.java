/*
 * Value grouping a KeyInfoMap of annotations, a list of entries and an optional primary key id,
 * compared field by field.
 */
package app.keyset;

import java.util.List;
import java.util.Objects;

public final class KeysetSnapshot {
    public final KeyInfoMap annotations;
    public final List entries;
    public final Integer primaryKeyId;

    public KeysetSnapshot(KeyInfoMap keyInfoMap, List list, Integer num) {
        this.annotations = keyInfoMap;
        this.entries = list;
        this.primaryKeyId = num;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof KeysetSnapshot)) {
            return false;
        }
        KeysetSnapshot keysetSnapshot = (KeysetSnapshot) obj;
        // Objects.equals lets two snapshots with a null primaryKeyId compare equal.
        return this.annotations.equals(keysetSnapshot.annotations) && this.entries.equals(keysetSnapshot.entries) && Objects.equals(this.primaryKeyId, keysetSnapshot.primaryKeyId);
    }

    public final int hashCode() {
        // primaryKeyId is left out of the hash, so snapshots differing only there are unequal but
        // hash alike, which the hashCode contract allows.
        return Objects.hash(new Object[]{this.annotations, this.entries});
    }

    public final String toString() {
        return String.format("(annotations=%s, entries=%s, primaryKeyId=%s)", new Object[]{this.annotations, this.entries, this.primaryKeyId});
    }
}
