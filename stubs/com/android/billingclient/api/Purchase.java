// PLACEHOLDER (issue 3): compile-only
package com.android.billingclient.api;
import java.util.ArrayList;
public class Purchase {
    public String getPurchaseToken() { return ""; }
    public ArrayList<String> getSkus() { return new ArrayList<>(); }
    public String getDeveloperPayload() { return ""; }
    public String getOrderId() { return ""; }
    public int getPurchaseState() { return 0; }
    public long getPurchaseTime() { return 0; }
}
