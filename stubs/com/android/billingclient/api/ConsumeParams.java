/* Stand-in for Play Billing's consume parameters: the token of the purchase to consume. */
package com.android.billingclient.api;

public class ConsumeParams {
    String token;

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Fills the parameters themselves; build() hands them over. */
    public static class Builder extends ConsumeParams {
        public Builder setPurchaseToken(String purchaseToken) {
            token = purchaseToken;
            return this;
        }

        public ConsumeParams build() {
            return this;
        }
    }
}
