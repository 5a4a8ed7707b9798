// PLACEHOLDER (issue 3): compile-only
package com.android.billingclient.api;
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult r, String token);
}
