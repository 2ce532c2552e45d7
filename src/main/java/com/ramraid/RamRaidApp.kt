/*
 * Runs at process start. It installs the local map renderer, then makes sure Amplify's auth
 * category has a plugin holding this Application as its context. On the first start it registers
 * LocalAuthPlugin and configures Amplify from JSON built here; on later starts it only
 * reconfigures the plugin that is already registered.
 */
package com.ramraid

import android.app.Application
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.AmplifyConfiguration
import com.ramraid.stubs.LocalAuthPlugin
import com.ramraid.stubs.LocalMapRenderer
import org.json.JSONObject

/** The app's start: Amplify with the sign-in plugin, before any screen signs in. */
class RamRaidApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // Play services' map renderer is missing here: MapView then draws through the local stand-in.
        LocalMapRenderer.install(this)
        // Amplify is configured once per process; a later Application in the same process (Robolectric
        // makes one per test) hands the plugin its own context.
        val plugin = Amplify.Auth.plugins.firstOrNull()
        if (plugin != null) {
            plugin.configure(JSONObject(), this)
            return
        }
        Amplify.addPlugin(LocalAuthPlugin())
        // Amplify matches a plugin's settings by the plugin's key under auth.plugins, so the entry
        // is keyed by LocalAuthPlugin.KEY and holds an empty settings object.
        val config = JSONObject().put("UserAgent", "aws-amplify-cli/2.0").put("Version", "1.0")
            .put("auth", JSONObject().put("plugins", JSONObject().put(LocalAuthPlugin.KEY, JSONObject())))
        Amplify.configure(AmplifyConfiguration.fromJson(config), this)
    }
}
