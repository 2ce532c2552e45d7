/*
 * Running this job hands the purchase given at construction to the auth manager for syncing.
 */
package app.auth

import com.android.billingclient.api.Purchase

class PurchaseSyncJob(private val authManager: AuthManager, private val purchase: Purchase) {
    suspend fun run() {
        authManager.syncPurchase(purchase)
    }
}
