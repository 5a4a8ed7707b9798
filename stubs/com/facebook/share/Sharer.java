/* Stand-in for the Facebook SDK's sharer (com.facebook.share): a done share. */
package com.facebook.share;

public interface Sharer {
    class Result {
    }
}
