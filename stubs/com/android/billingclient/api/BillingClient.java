// PLACEHOLDER (issue 3): compile-only
package com.android.billingclient.api;
import android.app.Activity;
import android.content.Context;
public class BillingClient {
    public static final class SkuType { public static final String INAPP = "inapp"; }
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1, OK = 0, USER_CANCELED = 1, ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;
    }
    public static Builder newBuilder(Context context) { return new Builder(); }
    public static class Builder {
        public Builder setListener(PurchasesUpdatedListener l) { return this; }
        public Builder enablePendingPurchases() { return this; }
        public BillingClient build() { return new BillingClient(); }
    }
    public boolean isReady() { return false; }
    public void startConnection(BillingClientStateListener l) { }
    public void endConnection() { }
    public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) { }
    public BillingResult launchBillingFlow(Activity a, BillingFlowParams p) { return new BillingResult(); }
    public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) { }
    public void queryPurchasesAsync(String type, PurchasesResponseListener l) { }
}
