// PLACEHOLDER (issue 6): compile-only
package com.adjust.sdk;
public class Adjust {
    public static void onCreate(AdjustConfig config) { }
    public static void onResume() { }
    public static void onPause() { }
    public static void trackEvent(AdjustEvent event) { }
}
