/* Stand-in for a Play Billing purchase of one product, as the billing stand-in's store sells it. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    private final String mOrderId, mToken;
    private final ArrayList<String> mSkus;
    private final long mTime = System.currentTimeMillis();

    Purchase(String orderId, String token, String sku) {
        mOrderId = orderId;
        mToken = token;
        mSkus = new ArrayList<>(List.of(sku));
    }

    public String getPurchaseToken() {
        return mToken;
    }

    public ArrayList<String> getSkus() {
        return mSkus;
    }

    public String getDeveloperPayload() {
        return "";
    }

    public String getOrderId() {
        return mOrderId;
    }

    /** 1: purchased. */
    public int getPurchaseState() {
        // Fixed here; Play Billing's Purchase can also report 2 (pending) or 0 (unspecified).
        return 1;
    }

    public long getPurchaseTime() {
        return mTime;
    }
}
