// PLACEHOLDER (issue 4): compile-only
package com.facebook;
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);
    void onCancel();
    void onError(FacebookException error);
}
