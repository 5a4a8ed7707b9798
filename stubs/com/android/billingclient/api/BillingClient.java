/*
 * Stand-in for the Play Billing client, whose Play Store service can't be had here. Its store:
 * products with price text and currency code from catalogue.json beside it; sold purchases owned
 * (static, for every client) until consumed; the pay sheet cancelled unless a test sets payNext.
 * Answers are posted to the main looper; what it hands the store is logged (tag "BillingClient").
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class BillingClient {
    static final String TAG = "BillingClient";
    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK);

    /** Test-only switch: the next pay sheet is paid instead of cancelled. */
    public static boolean payNext = false;

    private static final List<Purchase> sOwned = new ArrayList<>();
    private static int sOrders = 0;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    PurchasesUpdatedListener mListener;
    private boolean mReady = false;

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1, OK = 0, USER_CANCELED = 1, ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Sets up the client itself; build() hands it over. */
    public static class Builder extends BillingClient {
        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Returns the builder itself with no checks. The Play Billing library's build() throws
         * IllegalArgumentException when no listener was set or enablePendingPurchases() was not
         * called, as the direct use in PurchaseTest would have done.
         */
        public BillingClient build() {
            return this;
        }
    }

    public boolean isReady() {
        return mReady;
    }

    public void startConnection(BillingClientStateListener listener) {
        Log.i(TAG, "startConnection");
        mReady = true;
        mMain.post(() -> listener.onBillingSetupFinished(OK));
    }

    public void endConnection() {
        Log.i(TAG, "endConnection");
        mReady = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        Log.i(TAG, "querySkuDetailsAsync " + params.skus);
        List<SkuDetails> details = new ArrayList<>();
        try (InputStream in = BillingClient.class.getResourceAsStream("catalogue.json")) {
            JSONObject catalogue = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
            for (String sku : params.skus) {
                JSONObject product = catalogue.optJSONObject(sku);
                if (product != null) {
                    details.add(new SkuDetails(sku, product.getString("price"), product.getString("currency")));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        mMain.post(() -> listener.onSkuDetailsResponse(OK, details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.skuDetails.getSku();
        Log.i(TAG, "launchBillingFlow " + sku);
        if (!payNext) {
            mMain.post(() -> mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
            return OK;
        }
        payNext = false;
        Purchase purchase = new Purchase(String.format("order-%04d", ++sOrders), UUID.randomUUID().toString(), sku);
        sOwned.add(purchase);
        mMain.post(() -> mListener.onPurchasesUpdated(OK, List.of(purchase)));
        return OK;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        Log.i(TAG, "consumeAsync " + params.token);
        boolean owned = sOwned.removeIf(purchase -> purchase.getPurchaseToken().equals(params.token));
        BillingResult result = owned ? OK : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED);
        mMain.post(() -> listener.onConsumeResponse(result, params.token));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        Log.i(TAG, "queryPurchasesAsync " + skuType);
        List<Purchase> owned = new ArrayList<>(sOwned);
        mMain.post(() -> listener.onQueryPurchasesResponse(OK, owned));
    }
}
