// PLACEHOLDER (issue 4): compile-only
package com.facebook;
import android.content.Intent;
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
    class Factory { public static CallbackManager create() { return null; } }
}
