/*
 * Checks that SignInPrefs.getInstance returns one shared instance whatever Context it receives,
 * and that its preferences are the com.google.android.gms.signin file, by writing through the
 * instance and reading through the application.
 */
package app.signin

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInPrefsTest {
    @Test
    fun oneInstanceOverTheSignInPreferencesFile() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val prefs = SignInPrefs.getInstance(app.createConfigurationContext(app.resources.configuration))
        assertSame(prefs, SignInPrefs.getInstance(app))
        // commit writes synchronously, so the value is on disk before it is read back.
        prefs.prefs.edit().putString("defaultGoogleSignInAccount", "ann").commit()
        assertEquals("ann", app.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE).getString("defaultGoogleSignInAccount", null))
    }
}
