/*
 * Stand-in for the Facebook SDK's callback manager (com.facebook): hands a screen's result to the
 * callback of its request code: cancel, success when the answer makes a result, else error.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.function.BiConsumer;
import java.util.function.Function;

public class CallbackManager {
    private final HashMap<Integer, BiConsumer<Integer, Intent>> mCallbacks = new HashMap<>();

    public static class Factory {
        public static CallbackManager create() { return new CallbackManager(); }
    }

    /** answer: the result from the answer intent, or null when it lacks what is needed. */
    public <R> void register(int requestCode, FacebookCallback<R> callback, Function<Intent, R> answer) {
        mCallbacks.put(requestCode, (resultCode, data) -> {
            R result = resultCode == Activity.RESULT_OK && data != null ? answer.apply(data) : null;
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (result == null) {
                callback.onError(new FacebookException("no answer to request " + requestCode));
            } else {
                callback.onSuccess(result);
            }
        });
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        BiConsumer<Integer, Intent> callback = mCallbacks.get(requestCode);
        if (callback != null) { callback.accept(resultCode, data); }
        return callback != null;
    }
}
