/* Stand-in for Play Billing's result of a call: a response code (BillingResponseCode) and a message. */
package com.android.billingclient.api;

public class BillingResult {
    private final int mCode;

    BillingResult(int code) {
        mCode = code;
    }

    public int getResponseCode() {
        return mCode;
    }

    public String getDebugMessage() {
        return "response code " + mCode;
    }
}
