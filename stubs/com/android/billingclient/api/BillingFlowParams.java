// PLACEHOLDER (issue 3): compile-only
package com.android.billingclient.api;
public class BillingFlowParams {
    public static Builder newBuilder() { return new Builder(); }
    public static class Builder {
        public Builder setSkuDetails(SkuDetails d) { return this; }
        public BillingFlowParams build() { return new BillingFlowParams(); }
    }
}
