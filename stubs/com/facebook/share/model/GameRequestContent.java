// PLACEHOLDER (issue 4): compile-only
package com.facebook.share.model;
public class GameRequestContent {
    public static class Builder {
        public Builder setMessage(String message) { return this; }
        public Builder setTitle(String title) { return this; }
        public GameRequestContent build() { return new GameRequestContent(); }
    }
}
