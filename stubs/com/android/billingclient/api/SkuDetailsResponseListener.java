// PLACEHOLDER (issue 3): compile-only
package com.android.billingclient.api;
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult r, java.util.List<SkuDetails> d);
}
