// PLACEHOLDER (issue 6): compile-only
package com.adjust.sdk;
import android.content.Context;
public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";
    public AdjustConfig(Context context, String appToken, String environment) { }
}
