// PLACEHOLDER (issue 3): compile-only
package com.android.billingclient.api;
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult r, java.util.List<Purchase> p);
}
