/*
 * Stand-in for WeChat's open SDK (com.tencent.mm.opensdk): a request to WeChat, written into the
 * extras of the intent that starts WeChat.
 */
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;

public abstract class BaseReq {
    public abstract int getType();

    public void toBundle(Bundle b) {
        b.putInt(ConstantsAPI.EXTRA_TYPE, getType());
    }
}
