/*
 * Checks that a BackendRegistry built with a fixed clock returns the same backend object for "cct"
 * on every call and null for an unknown name, and that its cache keeps only the name that
 * resolved. It then checks that PriorityMapping round-trips three priorities and rejects a value
 * it has no priority for.
 */
package datatransport.backend

import androidx.test.core.app.ApplicationProvider
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.time.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import priority.PriorityMapping

@RunWith(RobolectricTestRunner::class)
class BackendRegistryTest {
    @Test
    fun registryBuildsOneBackendPerNameAndPrioritiesMapBothWays() {
        // The same fixed clock is passed twice to CreationContextFactory, so no time read during
        // the test comes from the real clock.
        val clock = Clock { 1_000L }
        val registry = BackendRegistry(ApplicationProvider.getApplicationContext(),
            CreationContextFactory(ApplicationProvider.getApplicationContext(), clock, clock))
        val cct = registry.getBackend("cct")
        assertNotNull(cct)
        assertSame(cct, registry.getBackend("cct"))
        assertNull(registry.getBackend("nope"))
        assertEquals(setOf("cct"), registry.backendCache.keys)

        for (p in listOf(Priority.DEFAULT, Priority.VERY_LOW, Priority.HIGHEST)) {
            assertSame(p, PriorityMapping.valueToPriority(PriorityMapping.priorityToValue(p)))
        }
        assertEquals(2, PriorityMapping.priorityToValue(Priority.HIGHEST))
        // Value 3 must have no mapping, so the call has to throw IllegalArgumentException before
        // fail() is reached.
        try {
            PriorityMapping.valueToPriority(3)
            fail()
        } catch (e: IllegalArgumentException) {
            assertEquals("Unknown Priority for value 3", e.message)
        }
    }
}
