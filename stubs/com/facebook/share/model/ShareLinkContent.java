/* Stand-in for the Facebook SDK's link to share (com.facebook.share.model). */
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {
    public Uri contentUrl;
    public String quote;

    public static class Builder extends ShareLinkContent {
        public Builder setContentUrl(Uri url) { contentUrl = url; return this; }
        public Builder setQuote(String quote) { this.quote = quote; return this; }
        /**
         * Returns the builder itself, unlike the SDK's separate content.
         */
        public ShareLinkContent build() { return this; }
    }
}
