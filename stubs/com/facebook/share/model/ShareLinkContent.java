// PLACEHOLDER (issue 4): compile-only
package com.facebook.share.model;
import android.net.Uri;
public class ShareLinkContent {
    public static class Builder {
        public Builder setContentUrl(Uri url) { return this; }
        public Builder setQuote(String quote) { return this; }
        public ShareLinkContent build() { return new ShareLinkContent(); }
    }
}
