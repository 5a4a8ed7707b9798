// PLACEHOLDER (issue 3): compile-only
package com.android.billingclient.api;
public class BillingResult {
    public int getResponseCode() { return 0; }
    public String getDebugMessage() { return ""; }
}
