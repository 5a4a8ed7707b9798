// PLACEHOLDER (issue 3): compile-only
package com.android.billingclient.api;
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult r, java.util.List<Purchase> p);
}
