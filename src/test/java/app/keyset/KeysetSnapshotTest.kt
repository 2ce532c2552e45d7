/*
 * Checks that KeyInfo and KeysetSnapshot compare by value, hash alike and print their fields in a
 * fixed form. It also checks that constructing an AesCmacFactory succeeds normally but throws once
 * Tink is restricted to FIPS.
 */
package app.keyset

import com.google.crypto.tink.KeyStatus
import com.google.crypto.tink.config.internal.TinkFipsUtil
import crypto.cmac.AesCmacFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.fail
import org.junit.Test
import java.security.GeneralSecurityException
import java.util.concurrent.atomic.AtomicBoolean

class KeysetSnapshotTest {
    @Test
    fun snapshotsCompareAndPrintAndCmacHonoursFips() {
        val key = KeyInfo(KeyStatus.ENABLED, 7, "type.googleapis.com/google.crypto.tink.AesCmacKey", "TINK")
        val same = KeyInfo(KeyStatus.ENABLED, 7, "type.googleapis.com/google.crypto.tink.AesCmacKey", "TINK")
        assertEquals(key, same)
        assertEquals(key.hashCode(), same.hashCode())
        assertNotEquals(key, KeyInfo(KeyStatus.DISABLED, 7, key.keyType, key.keyPrefix))
        assertEquals("(status=ENABLED, keyId=7, keyType='type.googleapis.com/google.crypto.tink.AesCmacKey', keyPrefix='TINK')", key.toString())

        val snapshot = KeysetSnapshot(KeyInfoMap(mapOf("app" to "x")), listOf(key), 7)
        assertEquals(snapshot, KeysetSnapshot(KeyInfoMap(mapOf("app" to "x")), listOf(same), 7))
        // A null primary key id makes the snapshot differ even when the annotations and entries
        // match.
        assertNotEquals(snapshot, KeysetSnapshot(KeyInfoMap(mapOf("app" to "x")), listOf(same), null))
        // KeyInfoMap.EMPTY prints as {} and an empty entry list as [], with a null primary id
        // printed as null.
        assertEquals("(annotations={}, entries=[], primaryKeyId=null)", KeysetSnapshot(KeyInfoMap.EMPTY, emptyList<Any>(), null).toString())

        AesCmacFactory()
        // FIPS-only mode needs Conscrypt's FIPS build to switch on, so the test sets Tink's flag itself.
        val fipsOnly = TinkFipsUtil::class.java.getDeclaredField("isRestrictedToFips").apply { isAccessible = true }.get(null) as AtomicBoolean
        // The flag is a process-wide static, so it is reset in finally; if it stayed set, later
        // tests in the same JVM would fail the same way.
        fipsOnly.set(true)
        try {
            AesCmacFactory()
            fail()
        } catch (e: GeneralSecurityException) {
            assertEquals("Can not use AES-CMAC in FIPS-mode.", e.message)
        } finally {
            fipsOnly.set(false)
        }
    }
}
