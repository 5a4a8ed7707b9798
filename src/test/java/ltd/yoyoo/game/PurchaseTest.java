/*
 * Exercises Google Play purchases through JsInterface against the test BillingClient, whose
 * catalogue, owned list and payNext switch decide each outcome. StartPurchase queries the product,
 * launches the billing flow and reports IapPurchaseComplete. Paid purchases are then consumed,
 * which the billing log ("consumeAsync token") and the IAP tag's consumption line confirm. A
 * restarted game screen finds purchases still owned, reports them as IapPurchaseSaved and consumes
 * them.
 */
package ltd.yoyoo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In-app purchases on the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * IAP is the log tag of the game's Google Pay code; CONSUMED is the line it logs when
     * consumption answers OK, trailing space included.
     */
    private static final String IAP = "cocos2d-x Google Pay", CONSUMED = "Consumption finished. result: OK ";

    private static List<String> log(String tag) {
        return Game.logs(tag, "");
    }

    @Test
    public void initIap() {
        Game.start();
        JsInterface.Helper("InitIap", "");
        assertEquals("{\"Idle\":true}", JsInterface.Helper("IapIsIdle", ""));
        assertEquals("{\"supported\" : 1}", JsInterface.Helper("isGoogleIAPSupported", ""));
    }

    @Test
    public void purchaseUnpaidThenPaidAndConsumed() {
        Game.start();
        JsInterface.Helper("StartPurchase", "{\"productId\":\"coins_100\",\"orderNum\":\"A1\"}");
        // A cancelled pay sheet reports status 1, an order number of sixteen zeros and empty
        // product, token and order id; the request's A1 does not come back.
        assertEquals(List.of("IapPurchaseComplete(1, 0000000000000000, , , )"), Game.nativeCalls());

        // Makes only the next launchBillingFlow paid.
        BillingClient.payNext = true;
        JsInterface.Helper("StartPurchase", "{\"productId\":\"coins_100\",\"orderNum\":\"A2\"}");
        String paid = Game.nativeCalls().get(1);
        // A paid purchase reports 0, the request's order number, the product, a 36-character UUID
        // token and a store order id of the form order-NNNN.
        assertTrue(paid, paid.matches("IapPurchaseComplete\\(0, A2, coins_100, [-0-9a-f]{36}, order-\\d{4}\\)"));
        // Field 3 of the callback is the token, and the same token went to consumeAsync.
        assertTrue(log("BillingClient").contains("consumeAsync " + paid.split(", ")[3]));
        assertTrue(log(IAP).contains(CONSUMED));
    }

    @Test
    public void localPrices() {
        Game.start();
        assertTrue(JsInterface.requestLocalPriceInformation("[\"coins_100\",\"gems_50\"]"));
        // Price text and currency code come from the catalogue, in the order asked; symbol is
        // empty in both entries.
        assertEquals(List.of("localPriceInfoBack(0, {\"priceInfo\":["
                + "{\"key\":\"coins_100\",\"price\":\"$0.99\",\"type\":\"USD\",\"symbol\":\"\"},"
                + "{\"key\":\"gems_50\",\"price\":\"€4.99\",\"type\":\"EUR\",\"symbol\":\"\"}]})"), Game.nativeCalls());
    }

    @Test
    public void pendingPurchaseReportedOnResumeThenConsumed() throws InterruptedException {
        AppActivity game = Game.start();
        // Buys from a separate client before the game restarts, so the purchase is owned but not
        // consumed.
        BillingClient.payNext = true; // paid while the game was away: owned, not consumed
        List<Purchase> bought = new ArrayList<>();
        BillingClient store = BillingClient.newBuilder(game).setListener((r, list) -> bought.addAll(list)).build();
        store.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(List.of("gems_50")).build(),
                (r, skus) -> store.launchBillingFlow(game, BillingFlowParams.newBuilder().setSkuDetails(skus.get(0)).build()));
        // Runs the posted product answer, which launches the flow, and then the posted purchase
        // answer that fills bought.
        Game.idle();
        Purchase pending = bought.get(0);

        // A new game screen makes the game query owned purchases, report them and consume them.
        Game.start();
        // GoogleIapV4 hands them to consume from a thread of its own, 500 ms on
        Game.await(() -> log(IAP).contains(CONSUMED));
        // Each saved purchase carries sku, token, an empty payload and the store order id.
        assertEquals(List.of("IapPurchaseSaved({\"purchases\":[{\"sku\":\"gems_50\",\"token\":\"" + pending.getPurchaseToken()
                + "\",\"payload\":\"\",\"orderId\":\"" + pending.getOrderId() + "\"}]})"), Game.nativeCalls());
        assertTrue(log("BillingClient").contains("consumeAsync " + pending.getPurchaseToken()));
    }

    @Test
    public void requestsTheStoreCannotServeStartNothing() {
        Game.start();
        // Neither a request without orderNum nor one for a product missing from the catalogue
        // reports anything or reaches launchBillingFlow.
        JsInterface.Helper("StartPurchase", "{\"productId\":\"coins_100\"}");
        JsInterface.Helper("StartPurchase", "{\"productId\":\"no_such\",\"orderNum\":\"B1\"}");
        // An unparseable array and an empty list both return false with no callback.
        assertFalse(JsInterface.requestLocalPriceInformation("[\"coins_100\""));
        assertFalse(JsInterface.requestLocalPriceInformation("[]"));
        assertEquals(List.of(), Game.nativeCalls());
        assertFalse(log("BillingClient").toString().contains("launchBillingFlow"));
    }
}
