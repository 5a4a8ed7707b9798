/* Stand-in for Play Billing's product query: the product ids asked for. */
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    List<String> skus;

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Fills the parameters themselves; build() hands them over. */
    public static class Builder extends SkuDetailsParams {
        /** The store sells in-app products only. */
        public Builder setType(String skuType) {
            return this;
        }

        public Builder setSkusList(List<String> skuList) {
            skus = skuList;
            return this;
        }

        public SkuDetailsParams build() {
            return this;
        }
    }
}
