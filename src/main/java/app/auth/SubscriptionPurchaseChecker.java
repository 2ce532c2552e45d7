package app.auth;

import android.text.TextUtils;

import androidx.appcompat.widget.p0_2;

import billing.BillingClientImpl;
import billing.BillingResult;
import billing.BillingResults;
import billing.BillingTask;
import checks.Intrinsics;
import helpers.OperationHelper;

/**
 * Asks the billing client for subscription purchases and reports them to PurchasesListener.
 */
public final class SubscriptionPurchaseChecker {
    public final AuthManager session;

    public SubscriptionPurchaseChecker(AuthManager session) {
        this.session = session;
    }

    public final void checkSubscriptions(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Only a setup result with code 0 leads to a query; any other code returns without calling
        // the listener.
        if (billingResult.responseCode != 0) {
            return;
        }
        AuthManager authManager = this.session;
        BillingClientImpl billingClient = authManager.billingClient;
        if (billingClient == null) {
            Intrinsics.throwUninitialized("billingClient");
            throw null;
        }
        PurchasesListener listener = new PurchasesListener(authManager);
        p0_2 logger;
        BillingResult errorResult;
        int errorReason;
        // A client that is not ready still calls the listener, with SERVICE_DISCONNECTED, after
        // logging the event with reason 2.
        if (!billingClient.isReady()) {
            logger = billingClient.logger;
            errorResult = BillingResults.SERVICE_DISCONNECTED;
            errorReason = 2;
        } else {
            if (!TextUtils.isEmpty("subs")) {
                // A null return means the task was not scheduled. Connection state 0 or 3 is
                // reported as disconnected, any other state as a service error.
                if (billingClient.executeAsync(new BillingTask(billingClient, "subs", listener, 1),
                        new androidx.appcompat.widget.j_2(billingClient, listener, 8), billingClient.getHandler()) == null) {
                    BillingResult failure;
                    if (billingClient.connectionState != 0 && billingClient.connectionState != 3) {
                        failure = BillingResults.SERVICE_ERROR;
                    } else {
                        failure = BillingResults.SERVICE_DISCONNECTED;
                    }
                    billingClient.logger.v(OperationHelper.createBillingEvent(25, 9, failure));
                    com.google.android.gms.internal.play_billing.c_2 emptyMarker = com.google.android.gms.internal.play_billing.e_2.x;
                    listener.onPurchasesResult(failure, com.google.android.gms.internal.play_billing.i_2.A);
                }
                // Once the task is scheduled, the listener is called by the task, so nothing more
                // is done here.
                return;
            }
            com.google.android.gms.internal.play_billing.o_2.e("BillingClient",
                    "Please provide a valid product type.");
            logger = billingClient.logger;
            errorResult = BillingResults.INVALID_PRODUCT_TYPE;
            errorReason = 50;
        }
        logger.v(OperationHelper.createBillingEvent(errorReason, 9, errorResult));
        com.google.android.gms.internal.play_billing.c_2 emptyMarker = com.google.android.gms.internal.play_billing.e_2.x;
        listener.onPurchasesResult(errorResult, com.google.android.gms.internal.play_billing.i_2.A);
    }
}
