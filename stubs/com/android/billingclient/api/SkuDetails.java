// PLACEHOLDER (issue 3): compile-only
package com.android.billingclient.api;
public class SkuDetails {
    public String getSku() { return ""; }
    public String getPrice() { return ""; }
    public String getPriceCurrencyCode() { return ""; }
}
