// PLACEHOLDER (issue 4): compile-only
package com.facebook;
public class FacebookException extends RuntimeException {
    public FacebookException(String message) { super(message); }
}
