/* Stand-in for Play Billing's pay sheet parameters: the product to pay for. */
package com.android.billingclient.api;

public class BillingFlowParams {
    SkuDetails skuDetails;

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Fills the parameters themselves; build() hands them over. */
    public static class Builder extends BillingFlowParams {
        public Builder setSkuDetails(SkuDetails details) {
            skuDetails = details;
            return this;
        }

        public BillingFlowParams build() {
            return this;
        }
    }
}
