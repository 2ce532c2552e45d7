/*
 * Wraps a map and hands equality, hashing and text straight to it. EMPTY is a shared instance
 * built around an unmodifiable empty map.
 */
package app.keyset;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class KeyInfoMap {
        public static final KeyInfoMap EMPTY;
        public final Map map;

        static {
            HashMap hashMap = new HashMap();
            EMPTY = new KeyInfoMap(Collections.unmodifiableMap(hashMap));
        }

        public KeyInfoMap(Map map) {
            // The given map itself is stored, not a copy, so later changes by the caller show
            // through.
            this.map = map;
        }

        public final boolean equals(Object obj) {
            if (!(obj instanceof KeyInfoMap)) {
                return false;
            }
            return this.map.equals(((KeyInfoMap) obj).map);
        }

        public final int hashCode() {
            return this.map.hashCode();
        }

        public final String toString() {
            return this.map.toString();
        }
    }
