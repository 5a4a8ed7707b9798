// PLACEHOLDER (issue 4): compile-only
package com.facebook;
public class FacebookSdk {
    public static void setIsDebugEnabled(boolean enabled) { }
}
