/*
 * Stand-in for WeChat's open SDK (com.tencent.mm.opensdk): WeChat's answer, read back from the
 * extras of the intent with which WeChat starts the app's wxapi entry activity.
 */
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public abstract int getType();

    public void fromBundle(Bundle b) {
        errCode = b.getInt(ConstantsAPI.EXTRA_ERR_CODE);
        errStr = b.getString(ConstantsAPI.EXTRA_ERR_STR);
    }
}
