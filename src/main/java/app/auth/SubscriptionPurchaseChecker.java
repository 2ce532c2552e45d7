/*
 * Reacts to a billing setup result by asking AuthManager's BillingClient for the user's
 * subscription purchases and passing them to a PurchasesListener bound to the same AuthManager.
 */
package app.auth;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionPurchaseChecker {
    public final AuthManager session;

    public SubscriptionPurchaseChecker(AuthManager session) {
        this.session = session;
    }

    public final void checkSubscriptions(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Any response code other than 0 (OK) ends the check silently, with no query and no error.
        if (billingResult.getResponseCode() != 0) {
            return;
        }
        AuthManager authManager = this.session;
        BillingClient billingClient = authManager.billingClient;
        if (billingClient == null) {
            // An unset billingClient throws UninitializedPropertyAccessException naming the
            // property.
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        PurchasesListener listener = new PurchasesListener(authManager);
        // "subs" limits the query to subscription products; the answer arrives later on the
        // listener.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), listener);
    }
}
