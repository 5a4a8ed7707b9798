// PLACEHOLDER (issue 4): compile-only
package com.facebook.share;
public interface Sharer {
    class Result { }
}
