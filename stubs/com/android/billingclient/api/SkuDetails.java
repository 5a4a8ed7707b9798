/* Stand-in for Play Billing's product details: id, price text and currency code from the catalogue. */
package com.android.billingclient.api;

public class SkuDetails {
    private final String mSku, mPrice, mCurrency;

    SkuDetails(String sku, String price, String currency) {
        mSku = sku;
        mPrice = price;
        mCurrency = currency;
    }

    public String getSku() {
        return mSku;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getPriceCurrencyCode() {
        return mCurrency;
    }
}
