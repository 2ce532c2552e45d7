/*
 * Answers a subscriptions query by clearing the flag when nothing is bought and passing each
 * bought purchase to AuthManager.handlePurchase.
 */
package app.auth

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The answer to the "subs" purchases query: no bought subscription clears the flag; each bought one goes to handlePurchase. */
class PurchasesListener(private val manager: AuthManager) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) {
        // A failed query leaves subscribed at its last value.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        val bought = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (bought.isEmpty()) manager.subscribed.value = false
        // Each purchase runs in a fresh IO scope of its own, separate from AuthManager's scope.
        bought.forEach { CoroutineScope(Dispatchers.IO).launch { AuthManager.handlePurchase(manager, it) } }
    }
}
