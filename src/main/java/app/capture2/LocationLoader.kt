/*
 * Reads the current location once and stores it in the view model's lastLocation; on any Exception
 * the message is printed and lastLocation keeps its previous value.
 */
package app.capture2

import app.auth.LocationController

class LocationLoader(
    val controller: LocationController,
    val viewModel: LocationViewModel,
) {
    suspend fun load() {
        try {
            val location = controller.getCurrentLocation()
            viewModel.lastLocation = location
        } catch (e: Exception) {
            println("Failed to get current location: ${e.message}")
        }
    }
}
