/*
 * Wraps the Play Billing client for a Cocos2d-x game as one shared instance, which is also the
 * client's purchase, connection, consume and purchase-query listener. setAppContext must come
 * before initIap, which builds the client and connects. A successful connection, and each
 * onResume, queries unconsumed purchases and posts them to the game. A purchase runs from
 * startPurchase through a product detail query to the billing flow, and onPurchasesUpdated posts
 * its result with the game's order number kept in mLastOrderNumber. Consumption is started by
 * consume or consumeMulti and is only logged when it completes.
 */
package ltd.yoyoo.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleIapV4 implements PurchasesUpdatedListener, ConsumeResponseListener, BillingClientStateListener, PurchasesResponseListener {
    private static GoogleIapV4 sInst = null;
    final private String TAG = "cocos2d-x Google Pay";

    /**
     * Maps a product id to the game's order number for the purchase in progress. It is filled when
     * onPurchases' product query answers, read by onPurchasesUpdated, and emptied at the end of
     * every update, so an entry serves one update only.
     */
    private final Map<String, String> mLastOrderNumber = new HashMap<>();
    private BillingClient billingClient;

    /**
     * 0 until the first connection attempt finishes, then 1 if it succeeded and -1 if not.
     */
    private int _googleBillingSupported = 0;

    /**
     * True only after a successful setup; it is reset on any failed setup or disconnect.
     */
    public boolean isBillingSetupFinished = false;

    public static GoogleIapV4 Instances() {
        if (sInst == null) {
            sInst = new GoogleIapV4();
        }
        return sInst;
    }

    private MsgHandler mMsgHandler;
    private Cocos2dxActivity mCtx;

    /**
     * Must run before initIap, because initIap and the reconnect paths build the client on this
     * activity, and every message goes through the handler made here.
     */
    public void setAppContext(Cocos2dxActivity context) {
        mCtx = context;
        mMsgHandler = new MsgHandler(mCtx);
    }

    public void onResume() {
        // Re-queries unconsumed purchases on each call; the results arrive in
        // onQueryPurchasesResponse.
        queryPurchases();
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // Play Billing delivers its results through listeners, so nothing is done here and the
        // result is always true.
        return true;
    }

    public void consumeMulti(Object object) {
        // The argument must be a List of Purchase; any other type fails at this cast, which sits
        // outside the try block.
        @SuppressWarnings("unchecked")
        List<Purchase> purchases = (List<Purchase>) object;

        try {
            if (billingClient == null) {
                return;
            }

            Log.d(TAG, "consumeMulti purchase " + purchases.size());
            // Each purchase is consumed by its own asynchronous call, and the results come back
            // one by one to onConsumeResponse.
            for (final Purchase purchase : purchases) {
                ConsumePurchase(purchase.getPurchaseToken());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isIdle() {
        return billingClient != null && billingClient.isReady();
    }

    public void consume(Object object) {
        final Purchase purchase = (Purchase) object;
        ConsumePurchase(purchase.getPurchaseToken());
    }

    public void disposeWhenFinished() {
        Log.d(TAG, "Destroying helper.");
        disConnect();
    }

    public void startPurchase(String productId, final String orderNum) {
        onPurchases(productId, orderNum);
    }

    public void initIap() {
        // Builds the client only once; later calls do nothing while a client exists.
        if (billingClient == null && mCtx != null) {
            initialize(mCtx);
        }
    }

    public int getGoogleBillingSupported() {
        return _googleBillingSupported;
    }

    public boolean requestLocalPriceInformation(ArrayList<String> productsInfoList) {
        // Returns false without querying when there is no client or the list is empty. Otherwise
        // it returns true at once, before any price is known, and the prices arrive later as
        // message 7.
        if (billingClient == null || productsInfoList.size() <= 0) {
            return false;
        }

        SkuDetailsParams.Builder params =  SkuDetailsParams.newBuilder();
        params.setType(BillingClient.SkuType.INAPP);
        params.setSkusList(productsInfoList);
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {

            JSONArray priceInfo = new JSONArray();
            // When the query returns no details nothing is posted, so the game gets no message 7
            // for that request.
            if (skuDetailsList.size() > 0) {

                //	返回所有商品的信息列表,key是对应的商品,type是当地的货币种类,price是格式化的价格信息
                for (SkuDetails skuDetails: skuDetailsList) {
                    JSONObject one = new JSONObject();
                    try {
                        one.put("key",skuDetails.getSku());
                        one.put("price",skuDetails.getPrice());
                        one.put("type",skuDetails.getPriceCurrencyCode());
                        one.put("symbol","");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    priceInfo.put(one);
                }

                // Example: one product gives
                // {"priceInfo":[{"key":"gem_1","price":"$0.99","type":"USD","symbol":""}]}, sent
                // as the string of a MsgData with code 0.
                JSONObject allPriceInfo = new JSONObject();
                try {
                    allPriceInfo.put("priceInfo", priceInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String retStr = allPriceInfo.toString();
                Log.d("sohoo", "labHelper >>> priceInfo: " + retStr);

                Message msg = new Message();
                msg.what = 7;
                msg.obj = new MsgData(0, retStr);
                mMsgHandler.sendMessage(msg);
            }
        });

        return true;
    }

    private void CallbackError(String type, String errMsg){
        Log.d(TAG, type + " " + errMsg);
    }

    private void initialize(Activity activity) {
        // Each call builds a fresh client with this object as purchase listener and pending
        // purchases enabled, then connects with this object as connection listener. The reconnect
        // paths rely on this to replace a dropped client.
        BillingClient.Builder builder = BillingClient.newBuilder(activity);
        builder.setListener(this);
        builder.enablePendingPurchases();
        billingClient = builder.build();

        Log.d(TAG, "billingClient: " + billingClient.isReady());
        if (!billingClient.isReady()) {
            Log.d(TAG, "BillingClient: Start connection...");
            billingClient.startConnection(this);
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        // Example: an OK response stores 1; any other code stores -1.
        _googleBillingSupported = responseCode == BillingClient.BillingResponseCode.OK ? 1 : -1;
        Log.d(TAG, "onBillingSetupFinished: " + responseCode + " " + debugMessage);

        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // Google api 初始成功
            isBillingSetupFinished = true;
            // After a successful connect, unconsumed purchases are queried at once and posted to
            // the game.
            queryPurchases();
        } else if (responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
            Log.e(TAG, "onBillingSetupFinished Fail: " + debugMessage);
            isBillingSetupFinished = false;

            // 第一次初始化不成功，重新初始化一次再看看呢
            initialize(mCtx);
        } else {
            // Other failures leave billing down until queryPurchases, for example through
            // onResume, rebuilds the client.
            isBillingSetupFinished = false;
            Log.e(TAG, "onBillingSetupFinished Fail: " + debugMessage);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.e(TAG, "onBillingServiceDisconnected");
        isBillingSetupFinished = false;

        try {
            // Rebuilds the whole client rather than reconnecting the old one; any exception from
            // that is only printed.
            initialize(mCtx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求商品信息，启动支付
     */
    public void onPurchases(final String productId, final String orderNum) {
        // Needs a built client. The details query answers asynchronously, and the billing flow is
        // launched from its callback.
        List<String> skuList = new ArrayList<>();
        skuList.add(productId);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        Log.i(TAG, "     onPurchases >>> " + params +  " productId=" + productId);

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            // The order number is stored as soon as the query answers, whatever its result. It is
            // keyed by product id, so a second purchase of the same product replaces the first
            // entry.
            mLastOrderNumber.put(productId, orderNum);

            int responseCode = billingResult.getResponseCode();
            if (responseCode == BillingClient.BillingResponseCode.OK && Objects.requireNonNull(skuDetailsList).size() > 0) {
                for (SkuDetails skuDetails :skuDetailsList) {
                    Log.e(TAG,"google pay skuDetailsList: " + skuDetails.toString());
                    // Only the returned detail whose sku equals the requested id launches the
                    // flow. The launch result is only logged; the purchase outcome comes to
                    // onPurchasesUpdated.
                    if (productId.equals(skuDetails.getSku())){
                        BillingFlowParams.Builder billingParams = BillingFlowParams.newBuilder();
                        billingParams.setSkuDetails(skuDetails);
                        BillingFlowParams billingFlowParams = billingParams.build();
                        BillingResult billingResult_lau = billingClient.launchBillingFlow(mCtx, billingFlowParams);
                        Log.e(TAG,"google pay launchBillingFlow responseCode: " + billingResult_lau.getResponseCode());
                    }
                }
            } else {
                Log.e("Google pay","Unsuccessful query .Error code:" + responseCode);
            }
        });
    }


    private void ConsumePurchase(String purchaseToken){
        // An empty token is skipped with a log line and nothing is consumed.
        if (purchaseToken.equals("")){
            Log.d(TAG,"ConsumePurchase: purchaseToken null");
            return;
        }

        try {
            ConsumeParams.Builder params = ConsumeParams.newBuilder();
            params.setPurchaseToken(purchaseToken);
            ConsumeParams consumeParams = params.build();
            // Consumption completes asynchronously in onConsumeResponse. Exceptions here,
            // including one from a missing client, are only logged through CallbackError.
            billingClient.consumeAsync(consumeParams,this);
            Log.d(TAG,"ConsumePurchase");
        } catch (Exception e) {
            e.printStackTrace();

            CallbackError("consume",e.toString());
        }
    }

    // 商品流消耗后的回调代码
    @Override
    public void onConsumeResponse(BillingResult billingResult, String s) {
        // Neither outcome is posted to the game; success and failure are only logged.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // handle successful consumption
            Log.d(TAG,"Consumption finished. result: OK ");
        } else {
            // handle error
            CallbackError("consume",billingResult.getDebugMessage());
        }
    }

    private void queryPurchases() {
        if(mCtx == null){
            return;
        }

        // If the client is missing or not ready it is rebuilt first, and the query is then issued
        // on the new client without waiting for its connection to finish.
        if (billingClient == null || !billingClient.isReady()) {
            Log.e(TAG, "queryPurchases: BillingClient is not ready");

            initialize(mCtx);
        }

        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, this);
    }


    private void disConnect() {
        // Very IMPORTANT destroy billingClient
        if (billingClient != null && billingClient.isReady()) {
            // The connection is ended only when the client reports ready.
            billingClient.endConnection();
        }
    }

    // joins the skus of one purchase with "|"
    private String genPurchaseSkus(ArrayList<String> skus) {
        // Example: skus [a, b, c] give "a|b|c"; one sku gives just its id, and an empty list gives
        // an empty string.
        StringBuilder skuStr = new StringBuilder();
        for (int i = 0; i < skus.size(); i++) {
            skuStr.append(skus.get(i));
            if (i != skus.size() - 1) {
                skuStr.append("|");
            }
        }

        return skuStr.toString();
    }

    private String genPurchaseJson(List<Purchase> purchases) {
        // Returns an empty string when there are no purchases or when building the JSON throws.
        if (purchases == null || purchases.size() <= 0) {
            return "";
        }
        JSONObject builder = null;
        try {
            builder = new JSONObject();
            JSONArray array = new JSONArray();
            // Each entry holds the joined skus, token, developer payload and order id, and all
            // entries sit under the top-level key "purchases".
            for (Purchase purchase : purchases) {
                JSONObject object = new JSONObject();
                object.put("sku", genPurchaseSkus(purchase.getSkus()));
                object.put("token", purchase.getPurchaseToken());
                object.put("payload", purchase.getDeveloperPayload());
                object.put("orderId", purchase.getOrderId());
                array.put(object);
            }

            builder.put("purchases", array);
        } catch (Exception e) {
            return "";
        }

        return builder.toString();
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        switch (responseCode) {
            // Code 0 is BillingResponseCode.OK. Any code other than 0 or 1 is ignored without a
            // log line.
            case 0:
                for (int i = 0; i < purchases.size(); i++) {
                    Purchase purchase = purchases.get(i);
                    if (purchase == null) {
                        continue;
                    }

                    Log.i(TAG, "purchase "
                            + purchase.getOrderId()
                            + " "
                            + purchase.getPurchaseState()
                            + " "
                            + purchase.getPurchaseTime()
                            + " "
                            + purchase.getDeveloperPayload()
                            + " "
                            + purchase.getPurchaseToken());

                }

                // With at least one purchase, the JSON summary is posted as message 8 when a
                // handler exists. After a 500 ms pause, the raw Purchase list follows as message
                // 5.
                if (purchases.size() > 0) {
                    // report unconsumed purchases to the game first
                    if(mMsgHandler != null) {
                        Message msg = new Message();
                        msg.what = 8;
                        msg.obj = genPurchaseJson(purchases);
                        mMsgHandler.sendMessage(msg);

                        try {
                            Thread.sleep(500);
                        } catch (Exception e) {
                        }
                    }

                    Runnable runnable = () -> {
                        Message msgItem = new Message();
                        msgItem.what = 5;
                        msgItem.obj = purchases;
                        mMsgHandler.sendMessage(msgItem);
                    };

                    // Message 5 is sent from a new thread started after message 8 was already
                    // queued, so it always follows message 8.
                    Thread thread = new Thread(runnable);
                    thread.start();
                }

                Log.d(TAG, "Query inventory was successful.");
                break;

            case 1:
                Log.d(TAG, "Query message:" + debugMessage);
                break;
        }
    }

    /**
     * 支付成功，启动合约等待回调,也会回调之前支付成功但没有消耗掉订单的商品信息
     */

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, String.format("onPurchasesUpdated: %s %s", responseCode, debugMessage));
        // An OK code with a null list falls through to the error branch and is posted with code 0
        // and empty fields.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                MsgData msgData = new MsgData(0, "");
                msgData.dataMap.put("token", purchase.getPurchaseToken());

                //	商品的id
                String productId = genPurchaseSkus(purchase.getSkus());
                // The joined sku string is also the lookup key for the game's order number. An
                // order stored by onPurchases therefore matches only when the purchase carries
                // that single product id.
                msgData.dataMap.put("productId", productId);
                msgData.dataMap.put("googleOrderId", purchase.getOrderId());
                if (mLastOrderNumber.get(productId) != null) {
                    msgData.dataMap.put("orderNum", mLastOrderNumber.get(productId));
                } else {
                    // Without a stored order, a fixed string of sixteen zeros is sent as orderNum.
                    msgData.dataMap.put("orderNum", "0000000000000000");
                }

                Message msg = new Message();
                msg.what = 1;
                msg.obj = msgData;
                mMsgHandler.sendMessage(msg);

                // Each purchase posts message 1 with its details, waits 500 ms on this callback,
                // then posts message 4 carrying the Purchase object itself.
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }

                Message msg2 = new Message();
                msg2.what = 4;
                msg2.obj = purchase;
                mMsgHandler.sendMessage(msg2);
            }
        } else {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                // Handle an error caused by a user cancelling the purchase flow.
                Log.d(TAG, "onPurchasesUpdated: User canceled the purchase");
                CallbackError("purchase",debugMessage);
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                //Handle that the user has already purchased the item
                Log.d(TAG, "onPurchasesUpdated: The user already owns this item");
                CallbackError("purchase",debugMessage);
                // Re-queries so the owned, unconsumed purchase is posted to the game again as
                // messages 8 and 5.
                queryPurchases();
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_NOT_OWNED) {
                Log.e(TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started," +
                        " make sure you have configured the application correctly in the " +
                        "Google Play Console. The SKU product ID must match and the APK you " +
                        "are using must be signed with release keys."
                );
            } else {
                // Handle any other error codes.
                Log.e(TAG, "onPurchasesUpdated: other error");
            }

            // Every failure posts one message 1. Its code is the billing response code, and its
            // fields hold the fixed order string and empty strings.
            MsgData msgData = new MsgData(billingResult.getResponseCode(), "");
            msgData.dataMap.put("orderNum", "0000000000000000");
            msgData.dataMap.put("token", "");
            msgData.dataMap.put("productId", "");
            msgData.dataMap.put("googleOrderId", "");

            Message msg = new Message();
            msg.what = 1;
            msg.obj = msgData;

            mMsgHandler.sendMessage(msg);
        }

        // Cleared after every update, success or failure, so no order number carries over to a
        // later purchase.
        mLastOrderNumber.clear();
    }
}
