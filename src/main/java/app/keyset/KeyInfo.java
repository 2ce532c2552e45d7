/*
 * Value describing one keyset entry by its Tink KeyStatus, numeric id, type name and prefix, with
 * equality and hashing over all four.
 */
package app.keyset;

import com.google.crypto.tink.KeyStatus;

import java.util.Objects;

public final class KeyInfo {
        public final KeyStatus status;
        public final int keyId;
        public final String keyType;
        public final String keyPrefix;

        public KeyInfo(KeyStatus status, int keyId, String keyType, String keyPrefix) {
            this.status = status;
            this.keyId = keyId;
            this.keyType = keyType;
            this.keyPrefix = keyPrefix;
        }

        public final boolean equals(Object obj) {
            if (!(obj instanceof KeyInfo)) {
                return false;
            }
            KeyInfo keyInfo = (KeyInfo) obj;
            // status is compared by reference, so only the same KeyStatus object matches. keyType
            // and keyPrefix must be non-null on this side, or equals throws.
            return this.status == keyInfo.status && this.keyId == keyInfo.keyId && this.keyType.equals(keyInfo.keyType) && this.keyPrefix.equals(keyInfo.keyPrefix);
        }

        public final int hashCode() {
            return Objects.hash(new Object[]{this.status, Integer.valueOf(this.keyId), this.keyType, this.keyPrefix});
        }

        public final String toString() {
            // keyId is formatted with %s, so it appears as a plain decimal number.
            return String.format("(status=%s, keyId=%s, keyType='%s', keyPrefix='%s')", new Object[]{this.status, Integer.valueOf(this.keyId), this.keyType, this.keyPrefix});
        }
    }
