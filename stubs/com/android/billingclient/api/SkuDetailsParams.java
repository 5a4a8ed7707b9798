// PLACEHOLDER (issue 3): compile-only
package com.android.billingclient.api;
import java.util.List;
public class SkuDetailsParams {
    public static Builder newBuilder() { return new Builder(); }
    public static class Builder {
        public Builder setType(String t) { return this; }
        public Builder setSkusList(List<String> s) { return this; }
        public SkuDetailsParams build() { return new SkuDetailsParams(); }
    }
}
