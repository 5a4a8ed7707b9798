/* Stand-in for the Facebook SDK's game request (com.facebook.share.model). */
package com.facebook.share.model;

public class GameRequestContent {
    public String message;
    public String title;

    public static class Builder extends GameRequestContent {
        public Builder setMessage(String message) { this.message = message; return this; }
        public Builder setTitle(String title) { this.title = title; return this; }
        /**
         * Returns the builder itself, unlike the SDK's separate content.
         */
        public GameRequestContent build() { return this; }
    }
}
