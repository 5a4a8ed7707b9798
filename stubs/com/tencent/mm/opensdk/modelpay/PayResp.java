/*
 * Stand-in for WeChat's open SDK (com.tencent.mm.opensdk): the answer to a pay request, with the
 * request's extData.
 */
package com.tencent.mm.opensdk.modelpay;

import static com.tencent.mm.opensdk.constants.ConstantsAPI.*;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String extData, returnKey;

    @Override
    public int getType() {
        return COMMAND_PAY_BY_WX;
    }

    @Override
    public void fromBundle(Bundle b) {
        super.fromBundle(b);
        extData = b.getString(EXTRA_EXT_DATA);
        returnKey = b.getString(EXTRA_RETURN_KEY);
    }
}
