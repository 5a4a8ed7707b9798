// PLACEHOLDER (issue 4): compile-only
package com.facebook.login;
import com.facebook.AccessToken;
public class LoginResult {
    public AccessToken getAccessToken() { return null; }
}
