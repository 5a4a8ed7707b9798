// PLACEHOLDER (issue 6): compile-only
package com.adjust.sdk;
public class AdjustEvent {
    public AdjustEvent(String eventToken) { }
    public void addPartnerParameter(String key, String value) { }
    public void setRevenue(double revenue, String currency) { }
}
